package com.quadevex.mainadsmodule.data.database;

/**
 * Tells an ad unit's network from its id: AdMob ids start with "ca-app-pub"; Audience Network
 * placement ids are "<app id>_<placement id>", or pass UnifiedInterstitialAd's rule (16 characters
 * or a PLACEMENT_ID placeholder).
 */
public class UtilsAds {
    public static boolean isAdmobId(String id) {
        return id != null && id.startsWith("ca-app-pub");
    }

    public static boolean isFANId(String id) {
        return id != null && !isAdmobId(id)
                && (id.matches("\\d+_\\d+") || id.length() == 16 || id.toUpperCase().contains("PLACEMENT_ID"));
    }
}

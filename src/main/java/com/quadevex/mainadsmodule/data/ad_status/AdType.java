/*
 * Maps each kind of ad to the short type code used in stored ad data. fromString scans the values
 * case-insensitively, so "INT" gives INTERSTITIAL, and unknown or null text gives null.
 */
package com.quadevex.mainadsmodule.data.ad_status;

public enum AdType {
    NATIVE("n"),
    NATIVE_BANNER("nb"),
    INTERSTITIAL("int"),
    APP_OPEN("app_open_ad"),
    ADAPTIVE_BANNER("ab"),
    MEDIUM_BANNER("mb"),
    FULL_SCREEN_NATIVE("full_screen_native"),
    FULL_VIEW_NATIVE("full_view_native");

    private final String value;

    AdType(String value) {
        this.value = value;
    }

    public static AdType fromString(String text) {
        for (AdType type : AdType.values()) {
            if (type.value.equalsIgnoreCase(text)) {
                return type;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }
}

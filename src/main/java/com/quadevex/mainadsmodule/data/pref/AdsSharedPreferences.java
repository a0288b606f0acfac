package com.quadevex.mainadsmodule.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ads config and country data as fetched, and the per-country display settings picked from
 * them: refresh duration, CTA animation and CTA colour (hex without '#').
 */
public class AdsSharedPreferences {
    private static final String PREFS = "ads_data";
    private final SharedPreferences prefs;

    public AdsSharedPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveAdsData(String adsData) {
        prefs.edit().putString("ads_data", adsData).apply();
    }

    /** Null until a config was saved. */
    public String loadAdsData() {
        return prefs.getString("ads_data", null);
    }

    public void saveCountriesData(String countriesData) {
        prefs.edit().putString("countries_data", countriesData).apply();
    }

    public String loadCountriesData() {
        return prefs.getString("countries_data", null);
    }

    public void save_durations(int duration) {
        prefs.edit().putInt("duration", duration).apply();
    }

    /** 0 when no duration was saved. */
    public int load_durations() {
        return prefs.getInt("duration", 0);
    }

    public void save_media_animatable(boolean animatable) {
        prefs.edit().putBoolean("media_animatable", animatable).apply();
    }

    public void save_animatable(boolean animatable) {
        prefs.edit().putBoolean("animatable", animatable).apply();
    }

    public boolean isAnimatable() {
        return prefs.getBoolean("animatable", false);
    }

    public void save_color(String color) {
        prefs.edit().putString("color", color).apply();
    }

    /** "" when no colour was saved. */
    public String loadColorData() {
        return prefs.getString("color", "");
    }
}

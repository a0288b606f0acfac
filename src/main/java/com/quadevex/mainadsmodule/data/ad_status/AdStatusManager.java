/*
 * Reads the stored ads JSON once into a single process-wide instance and answers per-name
 * questions about ad type and enable state. The constructor loads the string through
 * AdsSharedPreferences and parses it with AdsRepository. jsonData and dataItems are fixed for the
 * life of the instance, so data stored later is not seen. getAdStatus combines getAdType and
 * isAdEnabled, and both use the first item whose name matches.
 */
package com.quadevex.mainadsmodule.data.ad_status;

import android.content.Context;

import com.quadevex.mainadsmodule.data.model.AdsDataItem;
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.data.repository.AdsRepository;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdStatusManager {

    /**
     * Volatile so that with double-checked locking, other threads never see a partly constructed
     * instance.
     */
    private static volatile AdStatusManager instance;
    private final AdsSharedPreferences adsSharedPreferences;
    private final String jsonData;
    private final List<AdsDataItem> dataItems;

    private AdStatusManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        adsSharedPreferences = new AdsSharedPreferences(applicationContext);
        this.jsonData = adsSharedPreferences.loadAdsData();
        AdsRepository adsRepository = new AdsRepository(this.jsonData);
        dataItems = adsRepository.parseData(jsonData);
    }

    /**
     * The context is used only on the first call; later calls ignore it and return the same
     * instance.
     */
    public static AdStatusManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatusManager.class) {
                if (instance == null) {
                    instance = new AdStatusManager(context);
                }
            }
        }
        return instance;
    }

    public AdStatus getAdStatus(String adName) {
        AdType adType = getAdType(adName);
        boolean isEnabled = isAdEnabled(adName);
        return new AdStatus(adType, isEnabled);
    }

    /**
     * Get AdType for given ad name
     */
    public AdType getAdType(String adName) {
        // A null adName throws here. A missing name or a null type gives null, and a type string
        // that AdType does not know also gives null.
        for (AdsDataItem item : dataItems) {
            if (adName.equals(item.getName())) {
                String typeString = item.getType();
                return typeString != null ? AdType.fromString(typeString) : null;
            }
        }
        return null;
    }

    /**
     * Check if ad is enabled for given ad name
     */
    public boolean isAdEnabled(String adName) {
        // First check if globally enabled
        if (!isAllAdsEnabled()) {
            return false;
        }

        // Then check specific ad enable
        for (AdsDataItem item : dataItems) {
            // When names repeat, the first matching item decides.
            if (adName.equals(item.getName())) {
                return item.isEnable();
            }
        }
        // A name with no item counts as disabled, even when the global flag is on.
        return false;
    }

    /**
     * Check if all ads are globally enabled
     */
    public boolean isAllAdsEnabled() {
        try {
            if (jsonData == null || jsonData.isEmpty()) {
                return false;
            }
            // The global flag is read from the first array element, for example
            // [{"is_all_enable":false}, ...] gives false. Null or empty data gives false. An empty
            // array, a missing key or malformed JSON throws JSONException and falls back to true.
            JSONArray jsonArray = new JSONArray(jsonData);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            return jsonObject.getBoolean("is_all_enable");
        } catch (JSONException e) {
            e.printStackTrace();
            return true; // Default to enabled if parsing fails
        }
    }

    /**
     * Model class to hold both type and enable status
     */
    public static class AdStatus {
        private final AdType type;
        private final boolean isEnabled;

        public AdStatus(AdType type, boolean isEnabled) {
            this.type = type;
            this.isEnabled = isEnabled;
        }

        public AdType getType() {
            return type;
        }

        public boolean isEnabled() {
            return isEnabled;
        }
    }
}

package com.quadevex.mainadsmodule.data.repository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevex.mainadsmodule.data.model.AdsDataItem;
import com.quadevex.mainadsmodule.data.repository.interfaces.IAdsRepository;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads config: a JSON array whose first element carries the global switches
 * (is_all_enable, default_duration) and whose elements with a name are ad entries.
 */
public class AdsRepository implements IAdsRepository {
    private final String json;
    private final List<AdsDataItem> items;

    public AdsRepository(String json) {
        this.json = json;
        this.items = parseData(json);
    }

    public List<AdsDataItem> parseData(String json) {
        try {
            List<AdsDataItem> parsed = new Gson().fromJson(json, new TypeToken<List<AdsDataItem>>() {}.getType());
            if (parsed != null) {
                return parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    @Override
    public AdsDataItem getDataByName(String name) {
        for (AdsDataItem item : items) {
            if (item != null && item.getName() != null && item.getName().equals(name)) {
                return item;
            }
        }
        return null;
    }

    /** Missing data counts as disabled, malformed data as enabled (as AdStatusManager reads it). */
    @Override
    public boolean isAllAdsEnabled() {
        if (json == null || json.isEmpty()) {
            return false;
        }
        try {
            return new JSONArray(json).getJSONObject(0).getBoolean("is_all_enable");
        } catch (JSONException e) {
            return true;
        }
    }

    /** The refresh period in ms; 0 when not given. */
    @Override
    public int getDefaultDuration() {
        try {
            return new JSONArray(json).getJSONObject(0).optInt("default_duration", 0);
        } catch (Exception e) {
            return 0;
        }
    }
}

package com.quadevex.mainadsmodule.app_update;

import com.quadevex.mainadsmodule.data.model.VersionModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads "version" and "is_compulsory" from the first element of the ads config array. Missing or
 * malformed data gives version 0, not compulsory.
 */
public class UpdateHandler implements UpdateListener {
    private final VersionModel versionModel = new VersionModel();

    public UpdateHandler(String adsJson) {
        try {
            JSONObject first = new JSONArray(adsJson).getJSONObject(0);
            versionModel.setVersion(first.optInt("version", 0));
            versionModel.setCompulsory(first.optBoolean("is_compulsory", false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isUpdateCompulsory() {
        return versionModel.isCompulsory();
    }

    @Override
    public int LiveAppVersion() {
        return versionModel.getVersion();
    }
}

package com.quadevex.mainadsmodule.data.repository.interfaces;

import com.quadevex.mainadsmodule.data.model.AdsDataItem;

public interface IAdsRepository {
    /** Null when no entry has that name. */
    AdsDataItem getDataByName(String name);

    boolean isAllAdsEnabled();

    int getDefaultDuration();
}

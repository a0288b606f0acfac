package com.quadevex.mainadsmodule.app_open;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import com.quadevex.mainadsmodule.data.model.AdsDataItem;
import com.quadevex.mainadsmodule.data.pref.AdsSharedPreferences;
import com.quadevex.mainadsmodule.data.repository.AdsRepository;

public class AppOpen {

    /**
     * Loads an ad for the stored entry named pageName, using its first key as the ad unit id.
     * Exceptions are printed and then reported to the callback as a load failure.
     */
    public void loadAd(Context context, String pageName, AppOpenAd.AppOpenAdLoadCallback callback) {
        try {
            String adsData = new AdsSharedPreferences(context).loadAdsData();

            if (adsData == null || adsData.isEmpty()){
                callback.onAdFailedToLoad(new LoadAdError(404, "ad data not found", null, null, null));
                return;
            }
            AdsRepository adsRepository = new AdsRepository(adsData);
            AdsDataItem adsDataItem = adsRepository.getDataByName(pageName);

            // Both refusal paths report code 404 with the same message, so callers cannot tell the
            // global switch being off from a missing or disabled entry.
            if (!adsRepository.isAllAdsEnabled()) {
                callback.onAdFailedToLoad(new LoadAdError(404, "ad data not found", null, null, null));
            } else {
                AdRequest adRequest = new AdRequest.Builder().build();
                if (adsDataItem != null && adsDataItem.isEnable()) {

                    AppOpenAd.load(
                            context,
                            adsDataItem.getKeys().get(0),
                            adRequest,callback);

                } else {
                    callback.onAdFailedToLoad(new LoadAdError(404, "ad data not found", null, null, null));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Posted, as the SDK answers a load: a dialog that loads from its onCreate is not yet
            // showing, and dismissing it there does nothing.
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onAdFailedToLoad(new LoadAdError(404, "ad load failed", null, null, null)));
        }

    }

}

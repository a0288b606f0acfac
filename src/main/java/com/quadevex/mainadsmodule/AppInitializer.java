/*
 * Sets the module's debug flag, publishes connectivity through the shared _isConnected LiveData,
 * and then hands off to Initialize for SDK and config setup. init posts the current state first
 * and then registers a default-network callback that posts true or false as the default network
 * appears or is lost, so observers get a value before any callback arrives.
 */
package com.quadevex.mainadsmodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quadevex.mainadsmodule.interfaces.OnInitialized;
import com.quadevex.mainadsmodule.utills.InternetUtil;

/**
 * The ads module's entry point: keeps the debug flag and the connectivity state the ad views wait
 * on, then starts Initialize (MobileAds and the Remote Config ads config).
 */
public class AppInitializer {
    public static boolean isDebug = false;
    public static final MutableLiveData<Boolean> _isConnected = new MutableLiveData<>();
    private static Context watchedContext;

    public static boolean isConnected(Context context) {
        return InternetUtil.isInternetConnected(context);
    }

    public void init(Context context, boolean isDebug, FirebaseRemoteConfig remoteConfig, OnInitialized onInitialized) {
        AppInitializer.isDebug = isDebug;
        _isConnected.postValue(isConnected(context));
        watchNetwork(context.getApplicationContext());
        new Initialize().init(context, remoteConfig, onInitialized);
    }

    /**
     * Synchronized, and the identity check means repeated init calls with the same application
     * context register only one callback; a different context registers another and replaces the
     * remembered one.
     */
    private static synchronized void watchNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (watchedContext == context || cm == null) {
            return;
        }
        watchedContext = context;
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                _isConnected.postValue(true);
            }

            @Override
            public void onLost(Network network) {
                _isConnected.postValue(false);
            }
        });
    }
}

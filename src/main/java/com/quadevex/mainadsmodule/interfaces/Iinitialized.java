package com.quadevex.mainadsmodule.interfaces;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Initialization entry point that receives a Context, a FirebaseRemoteConfig and an OnInitialized listener.
 */
public interface Iinitialized {
    void init(Context context, FirebaseRemoteConfig firebaseRemoteConfig, OnInitialized onInitialized);
}

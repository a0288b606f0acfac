package com.quadevex.mainadsmodule.interfaces;

import android.content.Context;

import host.ResultHost;

/**
 * Initialization entry point that receives a Context, a ResultHost and an OnInitialized listener.
 */
public interface Iinitialized {
    void init(Context context, ResultHost resultHost, OnInitialized onInitialized);
}

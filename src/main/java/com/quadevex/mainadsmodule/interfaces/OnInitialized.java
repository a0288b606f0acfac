package com.quadevex.mainadsmodule.interfaces;

import com.quadevex.mainadsmodule.app_update.UpdateListener;

/**
 * Result of Initialize.init: the stored ads config's update info, or a failure. onFailed may be
 * left out, so a caller can pass a lambda for onInitialized alone.
 */
public interface OnInitialized {
    void onInitialized(UpdateListener updateListener);

    default void onFailed() {
    }
}

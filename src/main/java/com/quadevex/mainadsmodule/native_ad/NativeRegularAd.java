package com.quadevex.mainadsmodule.native_ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quadevex.mainadsmodule.AppInitializer;
import com.quadevex.mainadsmodule.interfaces.CallBack;

/**
 * {@link NativeRegularAd} is a card based native ad container. It loads the ad configured
 * under a given name, follows the lifecycle of its owner and, when enabled, waits for a
 * network connection before loading.
 *
 * <h2>Attributes</h2>
 *
 * <p>This class supports the following XML attributes:</p>
 * <ul>
 *     <li>{@code app:titleTextColor}: The color of the ad headline text.</li>
 *     <li>{@code app:bodyTextColor}: The color of the ad body text.</li>
 *     <li>{@code app:placeholderTextColor}: The color of placeholder text.</li>
 *     <li>{@code app:buttonBackgroundColor}: The background color of the call-to-action button.</li>
 *     <li>{@code app:buttonTextColor}: The text color of the call-to-action button.</li>
 * </ul>
 */
public class NativeRegularAd extends NativeRegularParent implements DefaultLifecycleObserver {
    /**
     * isPaused starts out true, so no load can start until onResume has run at least once.
     */
    private        boolean        isPaused      = true;
    private        boolean        isLoadCalled  = false;
    private        String         name          = "";
    private        LifecycleOwner owner         ;
    private        boolean        reloadOnConnection = true;
    private        ConnectionObserver connectionObserver;

    /**
     * Only this constructor takes an Activity as the owner, when that Activity is a
     * LifecycleOwner.
     */
    public NativeRegularAd(@NonNull Context context) {
        super(context);
        if(context instanceof Activity && context instanceof LifecycleOwner){
            owner = (LifecycleOwner) context;
        }
    }

    // Called by ConnectionObserver when the connection state changes
    public static void handleConnectionChange(NativeRegularAd ad, String name, LifecycleOwner owner, Boolean isConnected) {
        ad.loadAdIfConnected(name, owner, isConnected);
    }

    public NativeRegularAd(@NonNull Context context,
                           @Nullable AttributeSet attrs) {
        super(context,
              attrs);
    }

    public NativeRegularAd(@NonNull Context context,
                           @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context,
              attrs,
              defStyleAttr);
    }

    private void loadAdIfConnected(String name, LifecycleOwner owner, Boolean isConnected) {
        // A load happens only when connected, visible and resumed. pause() first cancels any
        // running countdown, because loadAd builds a new timer.
        if(isConnected && getVisibility() == VISIBLE && !isPaused){
            pause();
            NativeRegularAd.super.loadAd(name,owner);
        }else {
            pause();
        }
    }

    private void loadAdOnConnection(String name, LifecycleOwner owner) {
        // Without waiting for the connection, the load goes ahead only while the view is visible
        // and resumed.
        if (!reloadOnConnection) {
            if (getVisibility() == VISIBLE && !isPaused) {
                pause();
                NativeRegularAd.super.loadAd(name, owner);
            }else {
                pause();
            }
        } else {
            // Kind 1 makes ConnectionObserver send changes back to handleConnectionChange.
            if (connectionObserver != null) {
                AppInitializer._isConnected.removeObserver(connectionObserver);
            }
            connectionObserver = new ConnectionObserver(this, name, owner, 1);
            AppInitializer._isConnected.observeForever(connectionObserver);
        }
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }


    public boolean isReloadOnConnection() {
        return reloadOnConnection;
    }

    @Override
    public void loadAd(String name, LifecycleOwner owner) {
        // With a null owner nothing is attached here. isPaused then stays true until onResume is
        // called, so nothing loads before that.
        if (owner != null) {
            owner.getLifecycle()
                 .addObserver(this);
        }

        this.name = name;
        isLoadCalled = true;
        loadAdOnConnection(name,owner);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        Log.d("native_ad","onPause: ");
        pause();
        isPaused = true;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);

        play();
        isPaused = false;
        // The load is retried on resume only if loadAd was called earlier and no ad has loaded
        // yet.
        if (isLoadCalled && !isLoaded()) {
            loadAdOnConnection(name,owner);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (connectionObserver != null) {
            AppInitializer._isConnected.removeObserver(connectionObserver);
            connectionObserver = null;
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView,
                                    int visibility) {
        super.onVisibilityChanged(changedView,
                                  visibility);
    }

    @Override
    public void setCallBack(CallBack callBack) {
        super.setCallBack(callBack);
    }

    public void setReloadOnConnection(boolean reloadOnConnection) {
        this.reloadOnConnection = reloadOnConnection;
    }

}

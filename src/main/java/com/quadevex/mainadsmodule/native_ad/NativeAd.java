/*
 * A native ad view whose loading depends on both a lifecycle owner and the app-wide connection
 * state. loadAd registers the view as a lifecycle observer and subscribes to
 * AppInitializer._isConnected. On each connection update it asks NativeParent for the ad only
 * while connected, visible and resumed, and pauses it otherwise. Lifecycle callbacks toggle
 * isPaused, retry an unfinished load on resume, and drop both registrations on destroy. Colours
 * come from XML attributes, from setters, or from the field defaults.
 */
package com.quadevex.mainadsmodule.native_ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.quadevex.mainadsmodule.AppInitializer;
import com.quadevex.mainadsmodule.AppResources;
import com.quadevex.mainadsmodule.interfaces.CallBack;

/**
 * A layout that loads a native ad. You're responsible
 * for calling {@link #loadAd(String, LifecycleOwner)} to show the ad.
 */
public class NativeAd extends NativeParent implements DefaultLifecycleObserver {

    /**
     * These defaults apply when the view is created without attributes; with attributes, init
     * replaces all five using its own fallbacks. For example, buttonTextColor stays Color.DKGRAY
     * for a view built in code, but becomes white when inflated from XML that omits it.
     */
    private int titleTextColor = Color.BLACK;
    private int bodyTextColor = Color.DKGRAY;
    private int placeholderTextColor = Color.DKGRAY;
    private int buttonBackgroundColor = Color.BLUE;
    private int buttonTextColor = Color.DKGRAY;
    private LifecycleOwner owner;
    /**
     * Starts true, so no ad is requested until onResume has run at least once.
     */
    private boolean isPaused = true;
    private String name = "";
    /**
     * Records that loadAd was called, so onResume retries only loads that were actually requested.
     */
    private boolean isLoadCalled = false;
    /**
     * Holds the single connection subscription so it can be removed before re-subscribing and on
     * destroy.
     */
    private Observer<Boolean> connectionObserver;


    /**
     * Only this constructor captures the context as owner, and only when it is an Activity that is
     * also a LifecycleOwner.
     */
    public NativeAd(@NonNull Context context) {
        super(context);
        init(context, null);
        if (context instanceof Activity && context instanceof LifecycleOwner) {
            owner = (LifecycleOwner) context;
        }
    }

    public NativeAd(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NativeAd(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);

    }

    /**
     * Without an AttributeSet the field defaults stand. The TypedArray is recycled in finally so
     * it is released even if reading a colour throws.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, AppResources.styleable.NativeAd, 0, 0);
        try {

            titleTextColor = attributes.getColor(AppResources.styleable.NativeAd_titleTextColor, ContextCompat.getColor(context, android.R.color.black));
            bodyTextColor = attributes.getColor(AppResources.styleable.NativeAd_bodyTextColor, ContextCompat.getColor(context, android.R.color.darker_gray));
            placeholderTextColor = attributes.getColor(AppResources.styleable.NativeAd_placeholderTextColor, ContextCompat.getColor(context, android.R.color.darker_gray));
            buttonBackgroundColor = attributes.getColor(AppResources.styleable.NativeAd_buttonBackgroundColor, ContextCompat.getColor(context, android.R.color.holo_blue_light));
            buttonTextColor = attributes.getColor(AppResources.styleable.NativeAd_buttonTextColor, ContextCompat.getColor(context, android.R.color.white));

        } finally {
            attributes.recycle();
        }

    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getBodyTextColor() {
        return bodyTextColor;
    }

    public int getPlaceholderTextColor() {
        return placeholderTextColor;
    }

    public int getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;

    }

    public void setBodyTextColor(int bodyTextColor) {
        this.bodyTextColor = bodyTextColor;
    }

    public void setPlaceholderTextColor(int placeholderTextColor) {
        this.placeholderTextColor = placeholderTextColor;
    }

    public void setButtonBackgroundColor(int buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }


    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }

    @Override
    public void setCallBack(CallBack callBack) {
        super.setCallBack(callBack);
    }

    /**
     * Request an ad. Please call {@link #setCallBack(CallBack)}
     */
    @Override
    public void loadAd(String name, LifecycleOwner owner) {
        // The observer is added first because the lifecycle registry replays events up to the
        // owner's current state. An owner that is already resumed therefore triggers onResume
        // here, which clears isPaused before the first connection value is handled. isLoadCalled
        // is still false during that replay, so onResume does not start a second subscription.
        if (owner != null) {
            owner.getLifecycle().addObserver(this);
        }
        this.name = name;
        isLoadCalled = true;
        loadAdOnConnection(name, owner);
    }

    private void loadAdOnConnection(String name, LifecycleOwner owner) {
        // waits for the connection state before requesting the ad
        if (connectionObserver != null) {
            // Removing the previous observer keeps exactly one subscription, so repeated loadAd or
            // onResume calls do not stack duplicate load requests.
            AppInitializer._isConnected.removeObserver(connectionObserver);
        }
        connectionObserver = isConnected -> loadAdIfConnected(name, owner, isConnected);
        // observeForever is not bound to any lifecycle, so this subscription lasts until onDestroy
        // or the next re-subscription removes it. If the live data already holds a value, that
        // value is delivered straight away.
        AppInitializer._isConnected.observeForever(connectionObserver);
    }


    // Called by ConnectionObserver when the connection state changes
    public static void onConnectionChanged(NativeAd ad, String name, LifecycleOwner owner, Boolean isConnected) {
        // Applies the same connected, visible and resumed check as the view's own subscription.
        ad.loadAdIfConnected(name, owner, isConnected);
    }

    private void loadAdIfConnected(String name, LifecycleOwner owner, Boolean isConnected) {
        // All three conditions must hold: connected, the view VISIBLE (GONE and INVISIBLE both
        // fail), and the owner resumed. Each later true update calls NativeParent's loadAd again
        // while they hold. isConnected is unboxed here, so it must not be null.
        if (isConnected && getVisibility() == VISIBLE && !isPaused) {
            super.loadAd(name, owner);
        } else {
            // If any condition fails, the ad is paused rather than the load simply being skipped.
            pause();
        }
    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        Log.d("native_ad", "onResume: ");
        // isPaused is cleared before the retry so that loadAdIfConnected, reached through the new
        // subscription, sees the owner as resumed.
        play();
        isPaused = false;
        // Retries only when loadAd was called and NativeParent does not yet report a loaded ad.
        // The retry uses the owner passed to this callback.
        if (isLoadCalled && !isLoaded())
            loadAdOnConnection(name, owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        Log.d("native_ad", "onPause: ");
        // The connection subscription stays active while paused, so connection changes in this
        // state only call pause again.
        pause();
        isPaused = true;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
        // The forever observer must be removed by hand, otherwise the live data keeps this view
        // reachable after its owner is destroyed.
        if (connectionObserver != null) {
            AppInitializer._isConnected.removeObserver(connectionObserver);
            connectionObserver = null;
        }
        pause();
        // Unregisters from the owner so no further lifecycle events reach the view.
        owner.getLifecycle().removeObserver(this);
    }

}

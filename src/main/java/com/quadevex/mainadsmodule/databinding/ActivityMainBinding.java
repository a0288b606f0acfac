/*
 * View binding for the activity_main layout: a LinearLayout root holding a NativeAd view and a
 * NativeBannerAd view. bind finds both views by id and fails with the resource name of whichever
 * one is missing first.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevex.mainadsmodule.AppResources;
import com.quadevex.mainadsmodule.native_ad.NativeAd;
import com.quadevex.mainadsmodule.native_banner_ad.NativeBannerAd;

public final class ActivityMainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NativeAd homeAd;

  @NonNull
  public final NativeBannerAd homeBannerAd;

  @NonNull
  public final LinearLayout main;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull NativeAd homeAd,
      @NonNull NativeBannerAd homeBannerAd, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.homeAd = homeAd;
    this.homeBannerAd = homeBannerAd;
    this.main = main;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent; attaching
    // is done by hand below.
    View root = inflater.inflate(AppResources.layout.activity_main, parent, false);
    // A true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.homeAd;
      NativeAd homeAd = ViewBindings.findChildViewById(rootView, id);
      if (homeAd == null) {
        break missingId;
      }

      id = AppResources.id.homeBannerAd;
      NativeBannerAd homeBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerAd == null) {
        break missingId;
      }

      // main is the root itself, not a child lookup, and a non-LinearLayout root throws
      // ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityMainBinding((LinearLayout) rootView, homeAd, homeBannerAd, main);
    }
    // id names the failed lookup: homeAd if the first lookup fails, homeBannerAd if only the
    // second fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

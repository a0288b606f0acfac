/*
 * View binding for the admob_extended_regular_native layout, whose root is a Google Mobile Ads
 * NativeAdView. inflate inflates without attaching, attaches the root by hand if asked, and then
 * calls bind. bind finds the two RelativeLayouts, three TextViews, the MediaView and the icon
 * ImageView by id. It throws a NullPointerException naming the first one that is missing.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevex.mainadsmodule.AppResources;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdmobExtendedRegularNativeBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RelativeLayout adAttri;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final TextView adtitle;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView button;

  /**
   * Holds the same object as rootView, as bind assigns it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final NativeAdView natievAdLayout;

  @NonNull
  public final MediaView nativeAdMediaView;

  @NonNull
  public final ImageView nativeIconView;

  private AdmobExtendedRegularNativeBinding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adAttri, @NonNull RelativeLayout adContainer,
      @NonNull TextView adtitle, @NonNull TextView bodyText, @NonNull TextView button,
      @NonNull NativeAdView natievAdLayout, @NonNull MediaView nativeAdMediaView,
      @NonNull ImageView nativeIconView) {
    this.rootView = rootView;
    this.adAttri = adAttri;
    this.adContainer = adContainer;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.button = button;
    this.natievAdLayout = natievAdLayout;
    this.nativeAdMediaView = nativeAdMediaView;
    this.nativeIconView = nativeIconView;
  }

  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobExtendedRegularNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobExtendedRegularNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the NativeAdView root instead of the parent; attaching
    // happens below.
    View root = inflater.inflate(AppResources.layout.admob_extended_regular_native, parent, false);
    // A true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobExtendedRegularNativeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.adAttri;
      RelativeLayout adAttri = ViewBindings.findChildViewById(rootView, id);
      if (adAttri == null) {
        break missingId;
      }

      // The adContainer field is bound from the ad_container resource id.
      id = AppResources.id.ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = AppResources.id.adtitle;
      TextView adtitle = ViewBindings.findChildViewById(rootView, id);
      if (adtitle == null) {
        break missingId;
      }

      id = AppResources.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = AppResources.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root doubles as natievAdLayout. A root that is not a NativeAdView throws
      // ClassCastException rather than the missing-view error.
      NativeAdView natievAdLayout = (NativeAdView) rootView;

      id = AppResources.id.nativeAdMediaView;
      MediaView nativeAdMediaView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaView == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconView;
      ImageView nativeIconView = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      // The same root object fills both the rootView and natievAdLayout slots.
      return new AdmobExtendedRegularNativeBinding((NativeAdView) rootView, adAttri, adContainer,
          adtitle, bodyText, button, natievAdLayout, nativeAdMediaView, nativeIconView);
    }
    // id holds the last lookup attempted. For example, if every view but nativeIconView is found,
    // the message names nativeIconView's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

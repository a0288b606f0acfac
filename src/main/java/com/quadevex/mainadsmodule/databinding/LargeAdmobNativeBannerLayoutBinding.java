/*
 * Gives typed access to the large_admob_native_banner_layout, whose root is a Google Mobile Ads
 * NativeAdView, through fields for its title, body text, action button and icon image. inflate
 * builds the tree and hands it to bind. bind takes the root itself as adView, then resolves four
 * children by id and throws on the first one missing. rootView and adView always point to the same
 * object.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevex.mainadsmodule.AppResources;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class LargeAdmobNativeBannerLayoutBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * Same object as getRoot(). bind fills it by casting the root, because findChildViewById
   * searches only below the root and would not match it.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView adtitle;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView nativeIconView;

  /**
   * Uses no parent, so the root is unattached and gets no container layout params.
   */
  @NonNull
  public static LargeAdmobNativeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeAdmobNativeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies the root's layout params, while attaching happens only in the
    // next step. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.large_admob_native_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  private LargeAdmobNativeBannerLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView adView, @NonNull TextView adtitle, @NonNull TextView bodyText,
      @NonNull MaterialButton button, @NonNull ImageView nativeIconView) {
    this.rootView = rootView;
    this.adView = adView;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.button = button;
    this.nativeIconView = nativeIconView;
  }

  @NonNull
  public static LargeAdmobNativeBannerLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // Lookups run in the order adtitle, bodyText, button, nativeIconView. A layout lacking both
    // button and nativeIconView breaks with button's id.
    missingId: {
      // This cast runs before any id is checked, so a root of the wrong type throws
      // ClassCastException even when every child exists.
      NativeAdView adView = (NativeAdView) rootView;

      id = AppResources.id.adtitle;
      TextView adtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adtitle == null) {
        break missingId;
      }

      id = AppResources.id.bodyText;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = AppResources.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconView;
      ImageView nativeIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      return new LargeAdmobNativeBannerLayoutBinding((NativeAdView) rootView, adView, adtitle, bodyText,
          button, nativeIconView);
    }
    // Builds the message from the failed id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

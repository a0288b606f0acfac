/*
 * Binds the compact native banner layout, a NativeAdView root with a title, body text,
 * MaterialButton, card and icon. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds the five children by resource ID in order, stops at the first one missing and
 * throws a NullPointerException naming it. Otherwise it casts the root and builds the binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadevex.mainadsmodule.AppResources;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class AdmobNativeBannerAdBinding implements ViewBinding {
  /**
   * No public field mirrors the root in this binding, so getRoot is its only accessor.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adtitle;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView nativeIconView;

  private AdmobNativeBannerAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adtitle,
      @NonNull TextView bodyText, @NonNull MaterialButton button, @NonNull CardView cardView,
      @NonNull ImageView nativeIconView) {
    this.rootView = rootView;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.button = button;
    this.cardView = cardView;
    this.nativeIconView = nativeIconView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens below and fails with a
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(AppResources.layout.admob_native_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeBannerAdBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so a break reports the first missing child in lookup order. For
    // example, if button and cardView are both absent, only button is named.
    missingId: {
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
      // A view under this ID that is not a MaterialButton makes this cast throw
      // ClassCastException.
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconView;
      ImageView nativeIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a missing child is reported before
      // a wrong root type would be.
      return new AdmobNativeBannerAdBinding((NativeAdView) rootView, adtitle, bodyText, button,
          cardView, nativeIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

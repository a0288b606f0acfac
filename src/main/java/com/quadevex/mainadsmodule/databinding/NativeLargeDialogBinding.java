/*
 * Binds the views of the native_large_dialog resource into one holder of typed, final references.
 * The root is a plain RelativeLayout, and the Google Mobile Ads NativeAdView is a child found by
 * id. The inflate overloads create the tree and pass it to bind; bind checks eight children in
 * field order and throws NullPointerException naming the first missing id, so a returned holder
 * always has every field set.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevex.mainadsmodule.AppResources;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class NativeLargeDialogBinding {
  /**
   * A child of the root, found by id, unlike layouts where the ad view is the root itself.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView adtitle;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MediaView nativeAdMediaView;

  @NonNull
  public final ImageView nativeIconView;

  @NonNull
  public final TextView timerText;

  /**
   * Reached only via getRoot; it is the inflated root, not adView.
   */
  @NonNull
  private final RelativeLayout rootView;

  private NativeLargeDialogBinding(@NonNull RelativeLayout rootView, @NonNull NativeAdView adView,
      @NonNull TextView adtitle, @NonNull TextView bodyText, @NonNull ImageButton btnClose,
      @NonNull MaterialButton button, @NonNull MediaView nativeAdMediaView,
      @NonNull ImageView nativeIconView, @NonNull TextView timerText) {
    this.rootView = rootView;
    this.adView = adView;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.btnClose = btnClose;
    this.button = button;
    this.nativeAdMediaView = nativeAdMediaView;
    this.nativeIconView = nativeIconView;
    this.timerText = timerText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static NativeLargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is invoked on it.
   */
  @NonNull
  public static NativeLargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned view is the layout root; attaching, when
    // requested, is done by hand right after.
    View root = inflater.inflate(AppResources.layout.native_large_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order adView, adtitle, bodyText, btnClose, button,
   * nativeAdMediaView, nativeIconView, timerText; the first null stops binding with a
   * NullPointerException.
   */
  @NonNull
  public static NativeLargeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.adView;
      NativeAdView adView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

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

      id = AppResources.id.btnClose;
      ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.nativeAdMediaView;
      MediaView nativeAdMediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaView == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconView;
      ImageView nativeIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      id = AppResources.id.timerText;
      TextView timerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // All eight lookups passed; the root is cast to RelativeLayout here, so a root of another
      // type throws ClassCastException.
      return new NativeLargeDialogBinding((RelativeLayout) rootView, adView, adtitle, bodyText,
          btnClose, button, nativeAdMediaView, nativeIconView, timerText);
    }
    // id is the one whose check broke out: if btnClose and timerText are both absent, btnClose is
    // checked first, so only its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

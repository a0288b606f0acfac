/*
 * Binds the fullscreen native ad layout, a NativeAdView root holding body, headline, icon, media,
 * call-to-action, close and option views, each exposed as a final typed field. The inflate
 * overloads inflate the layout and hand the root to bind. bind finds every child by resource ID in
 * a fixed order and builds the binding only after all of them are present. A missing child stops
 * the remaining lookups and throws a NullPointerException carrying that ID's resource name.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadevex.mainadsmodule.AppResources;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdmobFullscreenAdBinding implements ViewBinding {
  /**
   * Same reference as nativeAdLayout, since both come from casting the root passed to bind.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView btnCTA;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdLayout;

  @NonNull
  public final FrameLayout optionView;

  private AdmobFullscreenAdBinding(@NonNull NativeAdView rootView, @NonNull TextView bodyText,
      @NonNull TextView btnCTA, @NonNull TextView btnClose, @NonNull TextView headlineText,
      @NonNull ImageView iconView, @NonNull MediaView mediaView,
      @NonNull NativeAdView nativeAdLayout, @NonNull FrameLayout optionView) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.btnCTA = btnCTA;
    this.btnClose = btnClose;
    this.headlineText = headlineText;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.nativeAdLayout = nativeAdLayout;
    this.optionView = optionView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobFullscreenAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobFullscreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params without attaching the
    // view. Attaching is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.admob_fullscreen_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobFullscreenAdBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the ID being looked up, so a break leaves the failing ID for
    // the message. For example, if btnClose is absent, the error names btnClose, and headlineText
    // onward are never looked up.
    missingId: {
      id = AppResources.id.bodyText;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = AppResources.id.btnCTA;
      TextView btnCTA = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCTA == null) {
        break missingId;
      }

      id = AppResources.id.btnClose;
      TextView btnClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.headlineText;
      TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = AppResources.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AppResources.id.mediaView;
      MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // This cast sits among the lookups. A root that is not a NativeAdView throws
      // ClassCastException here, after the first six children were found but before optionView is
      // checked.
      NativeAdView nativeAdLayout = (NativeAdView) rootView;

      id = AppResources.id.optionView;
      FrameLayout optionView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new AdmobFullscreenAdBinding((NativeAdView) rootView, bodyText, btnCTA, btnClose,
          headlineText, iconView, mediaView, nativeAdLayout, optionView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

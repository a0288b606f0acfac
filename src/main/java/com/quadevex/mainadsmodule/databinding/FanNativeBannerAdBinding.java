/*
 * Inflates or wraps the fan_native_banner_ad layout and exposes its NativeAdLayout root with seven
 * required children. These include a CardView named adHint, a MaterialButton and a single
 * com.facebook.ads MediaView for the icon; there is no main media view. The inflate overloads both
 * route to bind, which checks ids in declaration order and throws on the first one missing. The
 * root is cast midway through those checks.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadevex.mainadsmodule.AppResources;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Its fields are filled once by bind through the private constructor and are never reassigned.
 */
public final class FanNativeBannerAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final CardView adHint;

  @NonNull
  public final TextView adtitle;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RelativeLayout nativeAdChoiceView;

  /**
   * Identical to rootView; bind casts the root rather than looking this up by id.
   */
  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final MediaView nativeIconView;

  @NonNull
  public final CardView nativeIconViewContainer;

  /**
   * Inflates without a parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static FanNativeBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanNativeBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the new root rather than the parent; the parent
    // argument still supplies layout params of the right type.
    View root = inflater.inflate(AppResources.layout.fan_native_banner_ad, parent, false);
    // Calls addView on parent, so attachToParent being true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a NativeAdLayout whose descendants include all seven child ids;
   * lookups stop at the first id that is not found.
   */
  @NonNull
  public static FanNativeBannerAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.id.adHint;
      CardView adHint = ViewBindings.findChildViewById(rootView, id);
      if (adHint == null) {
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
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.nativeAdChoiceView;
      RelativeLayout nativeAdChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdChoiceView == null) {
        break missingId;
      }

      // Runs after the first five lookups, so a root of the wrong type raises ClassCastException
      // before nativeIconView or nativeIconViewContainer is checked.
      NativeAdLayout nativeAdLayout = (NativeAdLayout) rootView;

      id = AppResources.id.nativeIconView;
      MediaView nativeIconView = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconViewContainer;
      CardView nativeIconViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconViewContainer == null) {
        break missingId;
      }

      return new FanNativeBannerAdBinding((NativeAdLayout) rootView, adHint, adtitle, bodyText,
          button, nativeAdChoiceView, nativeAdLayout, nativeIconView, nativeIconViewContainer);
    }
    // Example: if adHint is the only missing view, the very first lookup breaks out with id set to
    // adHint's id, and the message ends with package:id/adHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FanNativeBannerAdBinding(@NonNull NativeAdLayout rootView, @NonNull CardView adHint,
      @NonNull TextView adtitle, @NonNull TextView bodyText, @NonNull MaterialButton button,
      @NonNull RelativeLayout nativeAdChoiceView, @NonNull NativeAdLayout nativeAdLayout,
      @NonNull MediaView nativeIconView, @NonNull CardView nativeIconViewContainer) {
    this.rootView = rootView;
    this.adHint = adHint;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.button = button;
    this.nativeAdChoiceView = nativeAdChoiceView;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeIconView = nativeIconView;
    this.nativeIconViewContainer = nativeIconViewContainer;
  }

  /**
   * Returns the root already typed as NativeAdLayout.
   */
  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }
}

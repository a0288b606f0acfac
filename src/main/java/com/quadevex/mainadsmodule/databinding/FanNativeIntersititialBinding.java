/*
 * Inflates or wraps the fan_native_intersititial layout and returns typed references to its
 * NativeAdLayout root and seven required children. Two of those children are MaterialButtons,
 * btnCancel and button, and two are com.facebook.ads MediaView instances. Both inflate overloads
 * pass the new root to bind. bind checks the children in declaration order, casts the root after
 * the fifth lookup, and throws with the resource name of the first id it cannot find.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadevex.mainadsmodule.AppResources;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Every reference is final and set only through the private constructor, which bind calls once all
 * lookups pass.
 */
public final class FanNativeIntersititialBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final TextView adtitle;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout ln;

  /**
   * Same object as rootView, taken from the cast root rather than from an id lookup.
   */
  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final MediaView nativeAdMediaView;

  @NonNull
  public final MediaView nativeIconView;

  /**
   * Inflates with no parent, so the root is detached and has no container layout params.
   */
  @NonNull
  public static FanNativeIntersititialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanNativeIntersititialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root; the parent is passed only so matching
    // layout params are built.
    View root = inflater.inflate(AppResources.layout.fan_native_intersititial, parent, false);
    // addView is called on parent here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NativeAdLayout; each child id is searched for among its descendants, and
   * the first failed lookup ends bind with an exception.
   */
  @NonNull
  public static FanNativeIntersititialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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

      id = AppResources.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.ln;
      LinearLayout ln = ViewBindings.findChildViewById(rootView, id);
      if (ln == null) {
        break missingId;
      }

      // Comes after five lookups, so for a root of the wrong type, ClassCastException is thrown
      // here before nativeAdMediaView or nativeIconView is looked up.
      NativeAdLayout nativeAdLayout = (NativeAdLayout) rootView;

      id = AppResources.id.nativeAdMediaView;
      MediaView nativeAdMediaView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaView == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconView;
      MediaView nativeIconView = ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      return new FanNativeIntersititialBinding((NativeAdLayout) rootView, adtitle, bodyText,
          btnCancel, button, ln, nativeAdLayout, nativeAdMediaView, nativeIconView);
    }
    // Example: with btnCancel missing, the adtitle and bodyText lookups pass, id holds btnCancel's
    // id, and the message ends with package:id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FanNativeIntersititialBinding(@NonNull NativeAdLayout rootView,
      @NonNull TextView adtitle, @NonNull TextView bodyText, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton button, @NonNull LinearLayout ln,
      @NonNull NativeAdLayout nativeAdLayout, @NonNull MediaView nativeAdMediaView,
      @NonNull MediaView nativeIconView) {
    this.rootView = rootView;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.btnCancel = btnCancel;
    this.button = button;
    this.ln = ln;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeAdMediaView = nativeAdMediaView;
    this.nativeIconView = nativeIconView;
  }

  /**
   * Returns the root as a NativeAdLayout, so no cast is needed.
   */
  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds the views of the large_fan_native_layout resource, whose root is a com.facebook.ads
 * NativeAdLayout, into one holder of typed, final references. Either inflate overload builds the
 * view tree and hands it to bind, or a caller passes an existing tree straight to bind. bind
 * resolves each required child by resource id in a fixed order and throws on the first one that is
 * absent. The holder is constructed only after every lookup succeeds, so each public field is
 * non-null for the holder's whole life.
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

import com.quadevex.mainadsmodule.AppResources;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;

public final class LargeFanNativeLayoutBinding {
  @NonNull
  public final TextView adtitle;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton button;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final NativeAdLayout natievAdLayout;

  @NonNull
  public final RelativeLayout nativeAdChoiceView;

  @NonNull
  public final MediaView nativeAdMediaView;

  @NonNull
  public final MediaView nativeIconView;

  /**
   * Exposed only through getRoot; typed NativeAdLayout because bind casts the given root to that
   * class.
   */
  @NonNull
  private final NativeAdLayout rootView;

  private LargeFanNativeLayoutBinding(@NonNull NativeAdLayout rootView, @NonNull TextView adtitle,
      @NonNull TextView bodyText, @NonNull MaterialButton button,
      @NonNull NativeAdLayout natievAdLayout, @NonNull RelativeLayout nativeAdChoiceView,
      @NonNull MediaView nativeAdMediaView, @NonNull MediaView nativeIconView) {
    this.rootView = rootView;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.button = button;
    this.natievAdLayout = natievAdLayout;
    this.nativeAdChoiceView = nativeAdChoiceView;
    this.nativeAdMediaView = nativeAdMediaView;
    this.nativeIconView = nativeIconView;
  }

  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static LargeFanNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LargeFanNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent; parent still supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(AppResources.layout.large_fan_native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child, in the order checked, that has no
   * view with its id; a root that is not a NativeAdLayout fails the cast with ClassCastException
   * instead.
   */
  @NonNull
  public static LargeFanNativeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Taken from the root itself, so no lookup or null check is made for it.
      NativeAdLayout natievAdLayout = (NativeAdLayout) rootView;

      id = AppResources.id.nativeAdChoiceView;
      RelativeLayout nativeAdChoiceView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdChoiceView == null) {
        break missingId;
      }

      id = AppResources.id.nativeAdMediaView;
      MediaView nativeAdMediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaView == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconView;
      MediaView nativeIconView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root is passed twice, as rootView
      // and as natievAdLayout.
      return new LargeFanNativeLayoutBinding((NativeAdLayout) rootView, adtitle, bodyText, button,
          natievAdLayout, nativeAdChoiceView, nativeAdMediaView, nativeIconView);
    }
    // id still holds the last id tried: with both bodyText and button absent, the break at the
    // bodyText check leaves id at AppResources.id.bodyText, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

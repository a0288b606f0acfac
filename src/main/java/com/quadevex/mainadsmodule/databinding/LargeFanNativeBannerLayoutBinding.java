/*
 * Gives typed access to the large_fan_native_banner_layout, whose root is an Audience Network
 * NativeAdLayout, through fields for its title, body text, action button, ad-choice container and
 * a MediaView used for the icon. inflate builds the tree and hands it to bind. bind resolves the
 * children by id in a fixed order and throws on the first one absent. Unlike the dialog layout, it
 * binds no large media view. The root is kept both as rootView and as nativeAdLayout, so the two
 * fields are always the same object.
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

public final class LargeFanNativeBannerLayoutBinding {
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final TextView adtitle;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final RelativeLayout nativeAdChoiceView;

  /**
   * Filled by casting the root in bind, so it always equals getRoot().
   */
  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final MediaView nativeIconView;

  /**
   * Uses no parent, so the root stays unattached and gets no container layout params.
   */
  @NonNull
  public static LargeFanNativeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeFanNativeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params for the root without attaching it; attaching
    // follows only when asked. attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.large_fan_native_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  private LargeFanNativeBannerLayoutBinding(@NonNull NativeAdLayout rootView,
      @NonNull TextView adtitle, @NonNull TextView bodyText, @NonNull MaterialButton button,
      @NonNull RelativeLayout nativeAdChoiceView, @NonNull NativeAdLayout nativeAdLayout,
      @NonNull MediaView nativeIconView) {
    this.rootView = rootView;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.button = button;
    this.nativeAdChoiceView = nativeAdChoiceView;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeIconView = nativeIconView;
  }

  @NonNull
  public static LargeFanNativeBannerLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // Order is adtitle, bodyText, button, nativeAdChoiceView, then nativeIconView. Each step sets
    // id first, so a break names the first missing one.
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

      id = AppResources.id.nativeAdChoiceView;
      RelativeLayout nativeAdChoiceView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdChoiceView == null) {
        break missingId;
      }

      // The root cast comes after four lookups. A layout missing adtitle and also having the wrong
      // root type therefore reports the missing view, not a ClassCastException. At this point id
      // still holds nativeAdChoiceView's id, but it is overwritten before the next break.
      NativeAdLayout nativeAdLayout = (NativeAdLayout) rootView;

      id = AppResources.id.nativeIconView;
      // The icon is looked up as an Audience Network MediaView; a plain ImageView under this id
      // would throw ClassCastException.
      MediaView nativeIconView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded and the root cast held.
      return new LargeFanNativeBannerLayoutBinding((NativeAdLayout) rootView, adtitle, bodyText,
          button, nativeAdChoiceView, nativeAdLayout, nativeIconView);
    }
    // The message carries the package:type/entry name of the first missing view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

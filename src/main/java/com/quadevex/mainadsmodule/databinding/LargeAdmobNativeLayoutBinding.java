/*
 * Gives typed access to the large_admob_native_layout, whose root is a Google Mobile Ads
 * NativeAdView, through fields for its title, body text, action button, media view and icon image.
 * inflate builds the tree and passes it to bind. bind takes the root as adView, then looks up five
 * children by id in a fixed order and throws on the first one absent. The media view here is the
 * Google Mobile Ads MediaView, not the Audience Network class of the same name used by the other
 * bindings.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class LargeAdmobNativeLayoutBinding {
  @NonNull
  private final NativeAdView rootView;

  /**
   * Always the same instance as the root returned by getRoot. bind casts the root rather than
   * searching, since the child lookup does not include the root itself.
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
  public final MediaView nativeAdMediaView;

  @NonNull
  public final ImageView nativeIconView;

  /**
   * Uses no parent: the root is left unattached and has no container layout params.
   */
  @NonNull
  public static LargeAdmobNativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeAdmobNativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater create fitting layout params for the root, while
    // attaching is done explicitly after. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(AppResources.layout.large_admob_native_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  private LargeAdmobNativeLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView adView, @NonNull TextView adtitle, @NonNull TextView bodyText,
      @NonNull MaterialButton button, @NonNull MediaView nativeAdMediaView,
      @NonNull ImageView nativeIconView) {
    this.rootView = rootView;
    this.adView = adView;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.button = button;
    this.nativeAdMediaView = nativeAdMediaView;
    this.nativeIconView = nativeIconView;
  }

  @NonNull
  public static LargeAdmobNativeLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // id tracks the current lookup, so a break reports the first missing view. For example, if
    // nativeAdMediaView and nativeIconView are both absent, only nativeAdMediaView is named.
    missingId: {
      // A root that is not a NativeAdView throws ClassCastException here, before any child is
      // looked up.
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

      id = AppResources.id.nativeAdMediaView;
      // The cast requires the Google Mobile Ads MediaView class under this id; any other view
      // class throws ClassCastException.
      MediaView nativeAdMediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaView == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconView;
      ImageView nativeIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      return new LargeAdmobNativeLayoutBinding((NativeAdView) rootView, adView, adtitle, bodyText,
          button, nativeAdMediaView, nativeIconView);
    }
    // Converts the failed id into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

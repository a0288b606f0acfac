/*
 * Inflates or wraps the android_dev_fullscreen_ad layout and hands back typed references to its
 * NativeAdView root and eight required child views. Both inflate overloads funnel into bind. bind
 * looks up each child by id in a fixed order, then either builds the binding through the private
 * constructor or throws, naming the first id it could not find. The binding keeps nothing but
 * these final view references, all set once in bind.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Each public field is resolved once in bind and never reassigned, so it stays tied to the layout
 * that was inflated or bound.
 */
public final class AndroidDevFullscreenAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAttri;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView btnCTA;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final CardView iconContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MediaView mediaView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into both slots
   * rather than looking up a child by id.
   */
  @NonNull
  public final NativeAdView nativeAdLayout;

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AndroidDevFullscreenAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AndroidDevFullscreenAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, because inflating with true would
    // return the parent instead of the new root, and bind would then search the wrong view; the
    // parent is still passed so the inflater builds layout params of its type.
    View root = inflater.inflate(AppResources.layout.android_dev_fullscreen_ad, parent, false);
    // A non-null parent is needed whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a NativeAdView containing all eight child ids; each id is searched for
   * among the root's descendants, so nesting depth does not matter.
   */
  @NonNull
  public static AndroidDevFullscreenAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = AppResources.id.adAttri;
      TextView adAttri = ViewBindings.findChildViewById(rootView, id);
      if (adAttri == null) {
        break missingId;
      }

      id = AppResources.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = AppResources.id.btnCTA;
      TextView btnCTA = ViewBindings.findChildViewById(rootView, id);
      if (btnCTA == null) {
        break missingId;
      }

      id = AppResources.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = AppResources.id.iconContainer;
      CardView iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = AppResources.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AppResources.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Cast only after every child is found, so a missing child is reported before a wrong root
      // type would raise ClassCastException.
      NativeAdView nativeAdLayout = (NativeAdView) rootView;

      return new AndroidDevFullscreenAdBinding((NativeAdView) rootView, adAttri, bodyText, btnCTA,
          btnClose, headlineText, iconContainer, iconView, mediaView, nativeAdLayout);
    }
    // Reached only through a break; for example, with adAttri and bodyText present but btnCTA
    // absent, id holds btnCTA's id and the message ends with its full resource name in
    // package:id/btnCTA form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private AndroidDevFullscreenAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adAttri,
      @NonNull TextView bodyText, @NonNull TextView btnCTA, @NonNull ImageView btnClose,
      @NonNull TextView headlineText, @NonNull CardView iconContainer, @NonNull ImageView iconView,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdLayout) {
    this.rootView = rootView;
    this.adAttri = adAttri;
    this.bodyText = bodyText;
    this.btnCTA = btnCTA;
    this.btnClose = btnClose;
    this.headlineText = headlineText;
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.nativeAdLayout = nativeAdLayout;
  }

  /**
   * Returns the inflated NativeAdView, which is the view to add to a hierarchy when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }
}

/*
 * Wraps a full-view native ad layout whose root is a NativeAdView and exposes each required child
 * as a typed final field. Both inflate methods end in bind, and bind can also be called directly
 * on a root inflated elsewhere. bind looks up the children by resource ID in a fixed order and
 * builds the object only when all of them are found, so a returned binding has no null fields. The
 * first absent child ends in a NullPointerException that names its ID.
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

public final class AdmobFullViewAdBinding implements ViewBinding {
  /**
   * Holds the same object as nativeAdLayout, because bind casts the one root for both.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAttri;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView btnCTA;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final CardView iconContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdLayout;

  private AdmobFullViewAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adAttri,
      @NonNull TextView bodyText, @NonNull TextView btnCTA, @NonNull TextView headlineText,
      @NonNull CardView iconContainer, @NonNull ImageView iconView,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdLayout) {
    this.rootView = rootView;
    this.adAttri = adAttri;
    this.bodyText = bodyText;
    this.btnCTA = btnCTA;
    this.headlineText = headlineText;
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobFullViewAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobFullViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params that match its type, and attaching happens below.
    // Passing attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(AppResources.layout.admob_full_view_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobFullViewAdBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the null check, so a break carries the first missing
    // ID, in lookup order, to the throw. For example, if bodyText and mediaView are both absent,
    // only bodyText is reported and mediaView is never searched.
    missingId: {
      id = AppResources.id.adAttri;
      // Searches the root's descendants. If the view under this ID is of another type, the cast
      // throws ClassCastException.
      TextView adAttri = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adAttri == null) {
        break missingId;
      }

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

      id = AppResources.id.headlineText;
      TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = AppResources.id.iconContainer;
      CardView iconContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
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

      // The root itself is cast rather than looked up, which throws ClassCastException if it is
      // not a NativeAdView.
      NativeAdView nativeAdLayout = (NativeAdView) rootView;

      return new AdmobFullViewAdBinding((NativeAdView) rootView, adAttri, bodyText, btnCTA,
          headlineText, iconContainer, iconView, mediaView, nativeAdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

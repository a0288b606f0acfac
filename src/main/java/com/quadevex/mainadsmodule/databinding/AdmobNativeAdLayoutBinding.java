/*
 * Binds the main native ad layout, whose root is a NativeAdView, and gives typed final fields for
 * its ad-choice area, title, body, button, card, holder containers, media view and icon. The root
 * is produced by inflate or supplied directly to bind. bind resolves each child by resource ID in
 * declaration order and only constructs the binding when every lookup succeeds. If any child is
 * missing, the remaining lookups are skipped and a NullPointerException names the first ID that
 * was not found.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadevex.mainadsmodule.AppResources;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdmobNativeAdLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as adView, because both are filled from the root
   * handed to bind.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RelativeLayout adChoiceView;

  /**
   * Not a child view: bind fills it with the root cast to NativeAdView, so it always equals
   * getRoot().
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView adtitle;

  @NonNull
  public final RelativeLayout assetsContainer;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout mainHolder;

  @NonNull
  public final MediaView nativeAdMediaView;

  @NonNull
  public final ImageView nativeIconView;

  private AdmobNativeAdLayoutBinding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adChoiceView, @NonNull NativeAdView adView, @NonNull TextView adtitle,
      @NonNull RelativeLayout assetsContainer, @NonNull TextView bodyText, @NonNull TextView button,
      @NonNull CardView cardView, @NonNull RelativeLayout mainHolder,
      @NonNull MediaView nativeAdMediaView, @NonNull ImageView nativeIconView) {
    this.rootView = rootView;
    this.adChoiceView = adChoiceView;
    this.adView = adView;
    this.adtitle = adtitle;
    this.assetsContainer = assetsContainer;
    this.bodyText = bodyText;
    this.button = button;
    this.cardView = cardView;
    this.mainHolder = mainHolder;
    this.nativeAdMediaView = nativeAdMediaView;
    this.nativeIconView = nativeIconView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobNativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params from the XML root match its type. attachToRoot is
    // false here, so the view is attached at most once, by the addView below.
    View root = inflater.inflate(AppResources.layout.admob_native_ad_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobNativeAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so breaking out of this block reaches the throw
    // with the first missing ID. For example, if cardView and nativeIconView are both absent, the
    // message names cardView, and mainHolder onward are never searched.
    missingId: {
      id = AppResources.id.adChoiceView;
      RelativeLayout adChoiceView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adChoiceView == null) {
        break missingId;
      }

      // Cast right after the first lookup. A root that is not a NativeAdView throws
      // ClassCastException once adChoiceView has been found, before any of the other eight
      // children are checked.
      NativeAdView adView = (NativeAdView) rootView;

      id = AppResources.id.adtitle;
      TextView adtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adtitle == null) {
        break missingId;
      }

      id = AppResources.id.assetsContainer;
      // If the view under this ID is not a RelativeLayout, the cast throws ClassCastException
      // instead of the missing-view error.
      RelativeLayout assetsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (assetsContainer == null) {
        break missingId;
      }

      id = AppResources.id.bodyText;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = AppResources.id.button;
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = AppResources.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.mainHolder;
      RelativeLayout mainHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainHolder == null) {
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

      // Reached only after all nine child lookups returned non-null views.
      return new AdmobNativeAdLayoutBinding((NativeAdView) rootView, adChoiceView, adView, adtitle,
          assetsContainer, bodyText, button, cardView, mainHolder, nativeAdMediaView, nativeIconView);
    }
    // Converts the numeric ID stored in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

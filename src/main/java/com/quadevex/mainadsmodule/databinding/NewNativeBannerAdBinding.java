/*
 * Binds the views of the new_native_banner_ad resource, whose root is a Google Mobile Ads
 * NativeAdView, into one holder of typed, final references. The inflate overloads build the tree
 * and pass it to bind, and bind can also wrap an existing tree. bind resolves nine children by id
 * in field order, fills adView by casting the root, and throws NullPointerException naming the
 * first missing id. Every public field of a returned holder is therefore non-null.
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

import com.quadevex.mainadsmodule.AppResources;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class NewNativeBannerAdBinding {
  /**
   * Looked up by AppResources.id.ad_attr, an id whose name differs from the field name.
   */
  @NonNull
  public final TextView adAttr;

  @NonNull
  public final RelativeLayout adChoiceView;

  /**
   * Same object as rootView, assigned by casting the root rather than by lookup.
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
  public final MaterialButton button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout mainHolder;

  @NonNull
  public final ImageView nativeIconView;

  /**
   * Returned by getRoot; typed NativeAdView because bind casts the root to that class.
   */
  @NonNull
  private final NativeAdView rootView;

  private NewNativeBannerAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adAttr,
      @NonNull RelativeLayout adChoiceView, @NonNull NativeAdView adView, @NonNull TextView adtitle,
      @NonNull RelativeLayout assetsContainer, @NonNull TextView bodyText,
      @NonNull MaterialButton button, @NonNull CardView cardView,
      @NonNull RelativeLayout mainHolder, @NonNull ImageView nativeIconView) {
    this.rootView = rootView;
    this.adAttr = adAttr;
    this.adChoiceView = adChoiceView;
    this.adView = adView;
    this.adtitle = adtitle;
    this.assetsContainer = assetsContainer;
    this.bodyText = bodyText;
    this.button = button;
    this.cardView = cardView;
    this.mainHolder = mainHolder;
    this.nativeIconView = nativeIconView;
  }

  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no container layout params.
   */
  @NonNull
  public static NewNativeBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, which addView is called on.
   */
  @NonNull
  public static NewNativeBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; parent only shapes the
    // layout params before the explicit addView.
    View root = inflater.inflate(AppResources.layout.new_native_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any missing child ends binding with a NullPointerException; a root that is not a NativeAdView
   * fails the casts with ClassCastException.
   */
  @NonNull
  public static NewNativeBannerAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.ad_attr;
      TextView adAttr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adAttr == null) {
        break missingId;
      }

      id = AppResources.id.adChoiceView;
      RelativeLayout adChoiceView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adChoiceView == null) {
        break missingId;
      }

      // The root is used directly, so this field needs no null check.
      NativeAdView adView = (NativeAdView) rootView;

      id = AppResources.id.adtitle;
      TextView adtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adtitle == null) {
        break missingId;
      }

      id = AppResources.id.assetsContainer;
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
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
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

      id = AppResources.id.nativeIconView;
      ImageView nativeIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null; the root fills both rootView and
      // adView.
      return new NewNativeBannerAdBinding((NativeAdView) rootView, adAttr, adChoiceView, adView,
          adtitle, assetsContainer, bodyText, button, cardView, mainHolder, nativeIconView);
    }
    // The message names the id set just before the failed check: if adAttr is absent, id is still
    // AppResources.id.ad_attr, so the name ends in ad_attr, not adAttr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the native_ad_holder resource, a RelativeLayout tree, into one holder of
 * typed, final references. The inflate overloads create the tree and forward it to bind; callers
 * that already hold a tree call bind directly. bind checks nine children by id in field order and
 * stops at the first missing one, reporting its resource name in a NullPointerException. The root
 * is not looked up but cast, and it is exposed twice, as adView and through getRoot.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.quadevex.mainadsmodule.AppResources;
import com.google.android.material.button.MaterialButton;

public final class NativeAdHolderBinding {
  @NonNull
  public final FrameLayout adChoiceView;

  /**
   * Same object as the root; bind assigns it by casting rootView.
   */
  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final RelativeLayout assetsContainer;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton btn;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout mainHolder;

  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout mediaView;

  private NativeAdHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adChoiceView, @NonNull RelativeLayout adView,
      @NonNull RelativeLayout assetsContainer, @NonNull TextView bodyText,
      @NonNull MaterialButton btn, @NonNull CardView cardView, @NonNull TextView headline,
      @NonNull ImageView iconView, @NonNull RelativeLayout mainHolder,
      @NonNull FrameLayout mediaView) {
    this.rootView = rootView;
    this.adChoiceView = adChoiceView;
    this.adView = adView;
    this.assetsContainer = assetsContainer;
    this.bodyText = bodyText;
    this.btn = btn;
    this.cardView = cardView;
    this.headline = headline;
    this.iconView = iconView;
    this.mainHolder = mainHolder;
    this.mediaView = mediaView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static NativeAdHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called.
   */
  @NonNull
  public static NativeAdHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself; parent is used
    // only for layout params until the explicit addView below.
    View root = inflater.inflate(AppResources.layout.native_ad_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found by id under rootView and must be non-null; the first one missing ends the
   * labeled block and turns into an exception.
   */
  @NonNull
  public static NativeAdHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = AppResources.id.adChoiceView;
      FrameLayout adChoiceView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adChoiceView == null) {
        break missingId;
      }

      // The root needs no lookup or null check, unlike the other fields.
      RelativeLayout adView = (RelativeLayout) rootView;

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

      id = AppResources.id.btn;
      MaterialButton btn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = AppResources.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = AppResources.id.headline;
      TextView headline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = AppResources.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AppResources.id.mainHolder;
      RelativeLayout mainHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainHolder == null) {
        break missingId;
      }

      id = AppResources.id.mediaView;
      FrameLayout mediaView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Built only after all nine lookups pass; rootView and adView refer to the same view.
      return new NativeAdHolderBinding((RelativeLayout) rootView, adChoiceView, adView,
          assetsContainer, bodyText, btn, cardView, headline, iconView, mainHolder, mediaView);
    }
    // getResourceName turns the remembered id into a package:type/entry name. If headline and
    // mediaView are both absent, the headline check breaks first and only the headline id is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

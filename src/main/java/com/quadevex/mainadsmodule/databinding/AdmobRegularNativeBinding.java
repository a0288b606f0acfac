/*
 * Binds the regular native ad layout, a NativeAdView root whose attribution container, title,
 * body, MaterialButton, ad-choice image, media view, icon and icon card become typed final fields.
 * inflate creates the layout and calls bind, or a caller passes an existing root to bind directly.
 * bind checks nine children by resource ID in a fixed order, throwing a NullPointerException named
 * after the first missing one. It constructs the binding only once every lookup has succeeded.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadevex.mainadsmodule.AppResources;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class AdmobRegularNativeBinding implements ViewBinding {
  /**
   * Same object as natievAdLayout, since both are the root passed to bind after a cast.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final RelativeLayout adAttri;

  @NonNull
  public final TextView adtitle;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayoutCompat ln;

  /**
   * Filled from the root cast, not from an ID lookup, so it always equals getRoot().
   */
  @NonNull
  public final NativeAdView natievAdLayout;

  @NonNull
  public final ImageView nativeAdChoiceView;

  @NonNull
  public final MediaView nativeAdMediaView;

  @NonNull
  public final ImageView nativeIconView;

  @NonNull
  public final CardView nativeIconViewContainer;

  private AdmobRegularNativeBinding(@NonNull NativeAdView rootView,
      @NonNull RelativeLayout adAttri, @NonNull TextView adtitle, @NonNull TextView bodyText,
      @NonNull MaterialButton button, @NonNull LinearLayoutCompat ln,
      @NonNull NativeAdView natievAdLayout, @NonNull ImageView nativeAdChoiceView,
      @NonNull MediaView nativeAdMediaView, @NonNull ImageView nativeIconView,
      @NonNull CardView nativeIconViewContainer) {
    this.rootView = rootView;
    this.adAttri = adAttri;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.button = button;
    this.ln = ln;
    this.natievAdLayout = natievAdLayout;
    this.nativeAdChoiceView = nativeAdChoiceView;
    this.nativeAdMediaView = nativeAdMediaView;
    this.nativeIconView = nativeIconView;
    this.nativeIconViewContainer = nativeIconViewContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobRegularNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobRegularNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params of its type. Attaching is done explicitly below, and
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.admob_regular_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobRegularNativeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup puts its ID in id before testing the result, so a break leaves the first missing
    // ID for the throw. For example, if ln and nativeIconView are both missing, only ln is named,
    // and the lookups after it are skipped.
    missingId: {
      id = AppResources.id.adAttri;
      // adAttri is bound as a RelativeLayout here but as a TextView in AdmobFullViewAdBinding.
      // Each binding casts to the type in its own layout, and a mismatch throws
      // ClassCastException.
      RelativeLayout adAttri = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adAttri == null) {
        break missingId;
      }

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

      id = AppResources.id.ln;
      LinearLayoutCompat ln = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (ln == null) {
        break missingId;
      }

      // Cast after the first five lookups. A root that is not a NativeAdView throws
      // ClassCastException here, before nativeAdChoiceView and the later children are searched.
      NativeAdView natievAdLayout = (NativeAdView) rootView;

      id = AppResources.id.nativeAdChoiceView;
      ImageView nativeAdChoiceView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdChoiceView == null) {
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

      id = AppResources.id.nativeIconViewContainer;
      CardView nativeIconViewContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconViewContainer == null) {
        break missingId;
      }

      // Reached only when all nine child lookups returned non-null views.
      return new AdmobRegularNativeBinding((NativeAdView) rootView, adAttri, adtitle, bodyText,
          button, ln, natievAdLayout, nativeAdChoiceView, nativeAdMediaView, nativeIconView,
          nativeIconViewContainer);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the fan_regular_native layout, whose root is itself a NativeAdLayout,
 * through fields for its title, body text, action button, ad-choice container, media and icon
 * views and the containers around them. inflate builds the tree and always ends in bind. bind
 * resolves the children by id one after another and throws on the first one that is absent. The
 * root is stored twice, as rootView behind getRoot and as the public natievAdLayout field, so both
 * always refer to the same object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import com.quadevex.mainadsmodule.AppResources;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;

public final class FanRegularNativeBinding {
  /**
   * Returned by getRoot; it is the same instance as natievAdLayout.
   */
  @NonNull
  private final NativeAdLayout rootView;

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
   * Not found by id: bind fills it with the root view cast to NativeAdLayout, so it never differs
   * from getRoot().
   */
  @NonNull
  public final NativeAdLayout natievAdLayout;

  @NonNull
  public final RelativeLayout nativeAdChoiceView;

  @NonNull
  public final MediaView nativeAdMediaView;

  @NonNull
  public final MediaView nativeIconView;

  @NonNull
  public final CardView nativeIconViewContainer;

  /**
   * Uses no parent, so the root gets no container layout params and is not attached anywhere.
   */
  @NonNull
  public static FanRegularNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanRegularNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater derives the root's layout params from it, but attaching
    // is done separately below. When attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.fan_regular_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  private FanRegularNativeBinding(@NonNull NativeAdLayout rootView,
      @NonNull RelativeLayout adAttri, @NonNull TextView adtitle, @NonNull TextView bodyText,
      @NonNull MaterialButton button, @NonNull LinearLayoutCompat ln,
      @NonNull NativeAdLayout natievAdLayout, @NonNull RelativeLayout nativeAdChoiceView,
      @NonNull MediaView nativeAdMediaView, @NonNull MediaView nativeIconView,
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

  @NonNull
  public static FanRegularNativeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id.
    int id;
    // id is reassigned before every search, so a break carries the id of the view that was not
    // found. For example, a layout lacking only nativeIconView passes the seven lookups before it,
    // and the message names nativeIconView.
    missingId: {
      id = AppResources.id.adAttri;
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

      // The root view itself is the native ad layout.
      NativeAdLayout natievAdLayout = (NativeAdLayout) rootView;

      // The root cast above leaves id holding ln's id, but this assignment replaces it before any
      // further break can read it.
      id = AppResources.id.nativeAdChoiceView;
      RelativeLayout nativeAdChoiceView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdChoiceView == null) {
        break missingId;
      }

      id = AppResources.id.nativeAdMediaView;
      // This MediaView is the Audience Network type, and the cast fails if the layout gives this
      // id to another view class.
      MediaView nativeAdMediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMediaView == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconView;
      MediaView nativeIconView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconView == null) {
        break missingId;
      }

      id = AppResources.id.nativeIconViewContainer;
      CardView nativeIconViewContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (nativeIconViewContainer == null) {
        break missingId;
      }

      // A root that is not a NativeAdLayout has already thrown ClassCastException at the earlier
      // cast. That happens only after the first five lookups succeeded; an earlier missing child
      // is reported instead.
      return new FanRegularNativeBinding((NativeAdLayout) rootView, adAttri, adtitle, bodyText,
          button, ln, natievAdLayout, nativeAdChoiceView, nativeAdMediaView, nativeIconView,
          nativeIconViewContainer);
    }
    // The resource name in package:type/entry form makes the message readable. Only the first
    // missing view is named, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

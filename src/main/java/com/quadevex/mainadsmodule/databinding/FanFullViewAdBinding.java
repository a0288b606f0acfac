/*
 * Inflates or wraps the fan_full_view_ad layout, whose root must be a com.facebook.ads
 * NativeAdLayout, and exposes typed references to eight required children. Both inflate overloads
 * end in bind, which checks the children in a fixed order from adAttri through nativeAdChoiceView
 * and throws on the first one that is absent. Here the icon and the main media are both
 * com.facebook.ads MediaView instances, there is a RelativeLayout named nativeAdChoiceView, and
 * there is no close button. Apart from those differences, it follows the same inflate, bind and
 * throw path as the other bindings in this package.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quadevex.mainadsmodule.AppResources;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

/**
 * All references are final and set only by the private constructor, which only bind calls after
 * every lookup has succeeded.
 */
public final class FanFullViewAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdLayout rootView;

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

  /**
   * Declared with the same com.facebook.ads MediaView type as mediaView, not as an ImageView, so
   * only that class's API is available on it.
   */
  @NonNull
  public final MediaView iconView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final RelativeLayout nativeAdChoiceView;

  /**
   * Same object as rootView; bind takes it from the cast root instead of an id lookup.
   */
  @NonNull
  public final NativeAdLayout nativeAdLayout;

  /**
   * Produces a detached root with no parent layout params.
   */
  @NonNull
  public static FanFullViewAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FanFullViewAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new NativeAdLayout rather than the
    // parent; passing the parent still lets the inflater build matching layout params.
    View root = inflater.inflate(AppResources.layout.fan_full_view_ad, parent, false);
    // When this is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a NativeAdLayout; each child is searched for by id among its
   * descendants, and the first null result ends the search.
   */
  @NonNull
  public static FanFullViewAdBinding bind(@NonNull View rootView) {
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
      MediaView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = AppResources.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = AppResources.id.nativeAdChoiceView;
      RelativeLayout nativeAdChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdChoiceView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so a missing child is always reported ahead
      // of a root of the wrong type.
      NativeAdLayout nativeAdLayout = (NativeAdLayout) rootView;

      return new FanFullViewAdBinding((NativeAdLayout) rootView, adAttri, bodyText, btnCTA,
          headlineText, iconContainer, iconView, mediaView, nativeAdChoiceView, nativeAdLayout);
    }
    // For example, if only mediaView is missing, the six earlier lookups succeed, id is left
    // holding mediaView's id, and the exception text ends with its package:id/mediaView resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FanFullViewAdBinding(@NonNull NativeAdLayout rootView, @NonNull TextView adAttri,
      @NonNull TextView bodyText, @NonNull TextView btnCTA, @NonNull TextView headlineText,
      @NonNull CardView iconContainer, @NonNull MediaView iconView, @NonNull MediaView mediaView,
      @NonNull RelativeLayout nativeAdChoiceView, @NonNull NativeAdLayout nativeAdLayout) {
    this.rootView = rootView;
    this.adAttri = adAttri;
    this.bodyText = bodyText;
    this.btnCTA = btnCTA;
    this.headlineText = headlineText;
    this.iconContainer = iconContainer;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.nativeAdChoiceView = nativeAdChoiceView;
    this.nativeAdLayout = nativeAdLayout;
  }

  /**
   * Narrows the ViewBinding return type to NativeAdLayout so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }
}

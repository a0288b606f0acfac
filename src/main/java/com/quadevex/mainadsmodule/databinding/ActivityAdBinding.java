/*
 * View binding for the activity_ad layout, whose root is an Audience Network NativeAdLayout.
 * inflate inflates without attaching, adds the root to the parent if asked, and hands the root to
 * bind. bind looks up each child by id and throws a NullPointerException naming the first required
 * view it cannot find.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevex.mainadsmodule.AppResources;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public final class ActivityAdBinding {
  @NonNull
  private final NativeAdLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView btnCTA;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final MediaView iconView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final FrameLayout optionView;

  /**
   * Private, so instances exist only through bind, which has checked every view.
   */
  private ActivityAdBinding(@NonNull NativeAdLayout rootView, @NonNull TextView bodyText,
      @NonNull TextView btnCTA, @NonNull TextView btnClose, @NonNull TextView headlineText,
      @NonNull MediaView iconView, @NonNull MediaView mediaView,
      @NonNull NativeAdLayout nativeAdLayout, @NonNull FrameLayout optionView) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.btnCTA = btnCTA;
    this.btnClose = btnClose;
    this.headlineText = headlineText;
    this.iconView = iconView;
    this.mediaView = mediaView;
    this.nativeAdLayout = nativeAdLayout;
    this.optionView = optionView;
  }

  @NonNull
  public NativeAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. With attach set to true, inflate would return the parent instead
    // of the layout root, and bind needs the layout root. The root is added to the parent
    // separately below.
    View root = inflater.inflate(AppResources.layout.activity_ad, parent, false);
    // Passing true with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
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

      // The root itself serves as nativeAdLayout, so it needs no lookup or missing check. A root
      // of any other type throws ClassCastException.
      NativeAdLayout nativeAdLayout = (NativeAdLayout) rootView;

      id = AppResources.id.optionView;
      FrameLayout optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      return new ActivityAdBinding((NativeAdLayout) rootView, bodyText, btnCTA, btnClose,
          headlineText, iconView, mediaView, nativeAdLayout, optionView);
    }
    // id still holds the lookup that failed. For example, if bodyText and btnCTA are found but
    // btnClose is not, id is AppResources.id.btnClose, and getResourceName turns it into the full
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

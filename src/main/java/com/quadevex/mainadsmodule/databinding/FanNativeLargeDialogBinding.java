/*
 * Gives typed access to the views of the fan_native_large_dialog layout: a RelativeLayout root
 * holding a NativeAdLayout, title and body text, a close button, an action button, an ad-choice
 * container and two MediaViews. Both inflate overloads build the tree and pass it to bind. bind
 * looks up each required child by id in a fixed order and either returns a fully populated
 * instance or throws. Every field is final and is set once in the private constructor, so an
 * instance never holds a partly bound tree.
 */
package com.quadevex.mainadsmodule.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadevex.mainadsmodule.AppResources;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;

public final class FanNativeLargeDialogBinding {
   /**
    * The inflated root, returned by getRoot. bind casts the passed view to RelativeLayout, so a
    * layout with any other root type fails with ClassCastException once all child lookups have
    * succeeded.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final NativeAdLayout adView;

   @NonNull
   public final TextView adtitle;

   @NonNull
   public final TextView bodyText;

   @NonNull
   public final ImageButton btnClose;

   @NonNull
   public final MaterialButton button;

   @NonNull
   public final RelativeLayout nativeAdChoiceView;

   @NonNull
   public final MediaView nativeAdMediaView;

   @NonNull
   public final MediaView nativeIconView;

   /**
    * Uses no parent, so the root is neither attached to a container nor given layout params from
    * one.
    */
   @NonNull
   public static FanNativeLargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FanNativeLargeDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false lets the inflater build the root's layout params
      // from that parent while the adding is left to the next step. When attachToParent is true,
      // parent must be non-null or addView throws NullPointerException.
      View root = inflater.inflate(AppResources.layout.fan_native_large_dialog, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   private FanNativeLargeDialogBinding(@NonNull RelativeLayout rootView,
       @NonNull NativeAdLayout adView, @NonNull TextView adtitle, @NonNull TextView bodyText,
       @NonNull ImageButton btnClose, @NonNull MaterialButton button,
       @NonNull RelativeLayout nativeAdChoiceView, @NonNull MediaView nativeAdMediaView,
       @NonNull MediaView nativeIconView) {
     this.rootView = rootView;
    this.adView = adView;
    this.adtitle = adtitle;
    this.bodyText = bodyText;
    this.btnClose = btnClose;
    this.button = button;
    this.nativeAdChoiceView = nativeAdChoiceView;
    this.nativeAdMediaView = nativeAdMediaView;
    this.nativeIconView = nativeIconView;}

   /**
    * Each lookup stores its id in id before searching. On a break, id still holds the id that
    * failed: with adView and adtitle present but bodyText absent, the message names bodyText and
    * the five later views are never checked.
    */
   @NonNull
   public static FanNativeLargeDialogBinding bind(@NonNull View rootView) {
      // On a missing view, breaks out with that view's id.
      int id;
      missingId: {
        id = AppResources.id.adView;
        // ViewBindings.findChildViewById searches only below the given root and returns null when
        // nothing matches. The cast assumes the layout gives this id to a NativeAdLayout,
        // otherwise it throws ClassCastException.
        NativeAdLayout adView = (NativeAdLayout) ViewBindings.findChildViewById(rootView, id);
        if (adView == null) {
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

        id = AppResources.id.btnClose;
        ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
          break missingId;
        }

        id = AppResources.id.button;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
          break missingId;
        }

        id = AppResources.id.nativeAdChoiceView;
        RelativeLayout nativeAdChoiceView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (nativeAdChoiceView == null) {
          break missingId;
        }

        id = AppResources.id.nativeAdMediaView;
        MediaView nativeAdMediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
        if (nativeAdMediaView == null) {
          break missingId;
        }

        id = AppResources.id.nativeIconView;
        MediaView nativeIconView = (MediaView) ViewBindings.findChildViewById(rootView, id);
        if (nativeIconView == null) {
          break missingId;
        }

        // Reached only when all eight lookups returned a view.
        return new FanNativeLargeDialogBinding((RelativeLayout) rootView, adView, adtitle,
            bodyText, btnClose, button, nativeAdChoiceView, nativeAdMediaView, nativeIconView);
      }
      // getResourceName turns the numeric id into its package:type/entry name for the message,
      // which reports only the first missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

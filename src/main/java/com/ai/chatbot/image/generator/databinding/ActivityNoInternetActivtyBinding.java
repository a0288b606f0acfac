/*
 * Inflates the activity_no_internet_activty layout with no parent and keeps its root view, which
 * getRoot returns unchanged for the binding's whole life.
 */
package com.ai.chatbot.image.generator.databinding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ai.chatbot.image.generator.R;

/**
 * Typed reference to the root of the activity_no_internet_activty layout.
 */
public final class ActivityNoInternetActivtyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so an instance comes only from inflate.
   */
  private ActivityNoInternetActivtyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoInternetActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree is returned unattached, and the cast
    // fails unless the layout's root is a RelativeLayout.
    return new ActivityNoInternetActivtyBinding(
        (RelativeLayout) inflater.inflate(R.layout.activity_no_internet_activty, null, false));
  }
}

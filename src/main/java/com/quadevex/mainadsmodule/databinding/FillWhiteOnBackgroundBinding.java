/*
 * Wraps the fill_white_on_background layout, whose ConstraintLayout root has no child views
 * tracked, so a binding holds only that root. inflate builds the tree and hands it to bind, which
 * checks the view and wraps it.
 */
package com.quadevex.mainadsmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevex.mainadsmodule.AppResources;

public final class FillWhiteOnBackgroundBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static FillWhiteOnBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillWhiteOnBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(AppResources.layout.fill_white_on_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FillWhiteOnBackgroundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static FillWhiteOnBackgroundBinding bind(@NonNull View rootView) {
    // Casting null would succeed and yield a binding whose getRoot returns null, so null is
    // rejected here with the parameter name. A root that is not a ConstraintLayout throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FillWhiteOnBackgroundBinding((ConstraintLayout) rootView);
  }
}

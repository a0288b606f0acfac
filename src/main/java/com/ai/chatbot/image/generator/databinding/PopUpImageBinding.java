/*
 * Wraps the pop_up_image layout with its root and three views, resolved once in the constructor;
 * inflate is the only way to build it.
 */
package com.ai.chatbot.image.generator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ai.chatbot.image.generator.R;

/** Binding for the pop_up_image layout: the profile picture sheet (close, gallery, camera). */
public final class PopUpImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final View imageDialogCross;
  public final TextView galleryBtn;
  public final TextView gratingBtn;

  private PopUpImageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Plain findViewById with no check, so a view absent from the layout leaves its field null
    // rather than failing.
    imageDialogCross = rootView.findViewById(R.id.imageDialogCross);
    galleryBtn = rootView.findViewById(R.id.galleryBtn);
    gratingBtn = rootView.findViewById(R.id.gratingBtn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopUpImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root stays detached, and the cast requires the layout's root
    // to be a LinearLayout.
    return new PopUpImageBinding((LinearLayout) inflater.inflate(R.layout.pop_up_image, null, false));
  }
}

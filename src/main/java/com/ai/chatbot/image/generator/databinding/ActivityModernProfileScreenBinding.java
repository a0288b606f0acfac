/*
 * Inflates activity_modern_profile_screen with no parent and fills its fields by looking each view
 * up under the root in the constructor. The lookups use findViewById with no null check. A view
 * missing from the layout therefore leaves its field null instead of failing at inflation, and the
 * error comes only when that field is first used.
 */
package com.ai.chatbot.image.generator.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ai.chatbot.image.generator.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the activity_modern_profile_screen layout (ModernProfileScreen). The picture's edit
 * button is disabled while its sheet is open or an upload runs; the handlers re-enable it under
 * four names: editNameLayout, buttonLayout, overlayView and stateView.
 */
public final class ActivityModernProfileScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  public final ImageButton backButton;
  public final ShapeableImageView profileImage;
  public final RelativeLayout editNameLayout;
  public final RelativeLayout buttonLayout;
  public final RelativeLayout overlayView;
  public final RelativeLayout stateView;
  public final TextView helloText;
  public final LinearLayout nameRow;
  public final TextView nameText;
  public final LinearLayout emailRow;
  public final TextView emailText;
  public final TextView passwordRow;

  private ActivityModernProfileScreenBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    backButton = rootView.findViewById(R.id.backButton);
    profileImage = rootView.findViewById(R.id.profileImage);
    // All four fields hold the one view with id editImageButton, so re-enabling it through any of
    // them re-enables the same button. Note that the id matches none of the four field names.
    editNameLayout = buttonLayout = overlayView = stateView = rootView.findViewById(R.id.editImageButton);
    helloText = rootView.findViewById(R.id.helloText);
    nameRow = rootView.findViewById(R.id.nameRow);
    nameText = rootView.findViewById(R.id.nameText);
    emailRow = rootView.findViewById(R.id.emailRow);
    emailText = rootView.findViewById(R.id.emailText);
    // passwordRow is typed TextView, so the view with that id must be a TextView or this
    // assignment throws ClassCastException.
    passwordRow = rootView.findViewById(R.id.passwordRow);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityModernProfileScreenBinding(
        (FrameLayout) inflater.inflate(R.layout.activity_modern_profile_screen, null, false));
  }
}

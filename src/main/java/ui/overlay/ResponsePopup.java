/*
 * Holds the root LinearLayout and final references to the name-meaning screen's buttons, texts and
 * profile image, all filled through the constructor.
 */
package ui.overlay;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the activity_meaning_name layout, filled by MeaningNameFragment.
 * MeaningNameClickListener reads the meaning under the name textView.
 */
public final class ResponsePopup {
  @NonNull
  private final LinearLayout rootView;

  public final ImageButton backButton;
  public final ImageButton copyButton;
  public final TextView meaningText;
  public final TextView textView;
  public final TextView greetingText;
  public final ShapeableImageView profileImage;
  public final ImageButton shareButton;

  public ResponsePopup(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton copyButton, @NonNull TextView meaningText,
      @NonNull TextView greetingText, @NonNull ShapeableImageView profileImage,
      @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.copyButton = copyButton;
    // The chained assignment points both textView and meaningText at the one passed view, so text
    // set through either field shows in the same place. The constructor takes no separate view for
    // textView.
    this.meaningText = textView = meaningText;
    this.greetingText = greetingText;
    this.profileImage = profileImage;
    this.shareButton = shareButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

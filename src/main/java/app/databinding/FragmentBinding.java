/*
 * Holds the views of one inflated new-password layout so callers reach them as fields instead of
 * looking them up by id. The constructor only stores what it is given, and getRoot hands back the
 * root LinearLayout.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for the fragment_login layout (new password): two password fields with their eye
 * toggles, a submit button with label and progress bar, and a back button.
 */
public final class FragmentBinding {
  /**
   * Private, so the root is read only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final RelativeLayout submitButton;

  @NonNull
  public final TextView submitLabel;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText secondPasswordInput;

  @NonNull
  public final ImageView secondPasswordToggle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The two pairs come in different orders: toggle before input, then input before toggle. The
   * EditText and ImageView arguments share types, so a swap still compiles and only shows when the
   * screen runs.
   */
  public FragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton iconButton,
      @NonNull RelativeLayout submitButton, @NonNull TextView submitLabel,
      @NonNull ImageView passwordToggle, @NonNull EditText passwordInput,
      @NonNull EditText secondPasswordInput, @NonNull ImageView secondPasswordToggle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.iconButton = iconButton;
    this.submitButton = submitButton;
    this.submitLabel = submitLabel;
    this.passwordToggle = passwordToggle;
    this.passwordInput = passwordInput;
    this.secondPasswordInput = secondPasswordInput;
    this.secondPasswordToggle = secondPasswordToggle;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

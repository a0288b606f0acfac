/*
 * Keeps the views of the inflated sign-up step 2 layout. HistoryFragment builds it in onCreateView
 * from findViewById lookups, then wires listeners and text watchers to its fields, and getRoot
 * gives back the LinearLayout that was inflated.
 */
package app.login3;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for the fragment_history layout (sign-up step 2): email, password and confirmation with
 * their eye toggles, a register button with label and progress bar, and a back button.
 */
public final class FragmentHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final ImageView passwordToggle;

  /**
   * Filled from the layout's secondPasswordInput id, so the field name and the id differ.
   */
  @NonNull
  public final EditText confirmPasswordField;

  @NonNull
  public final ImageView confirmToggle;

  @NonNull
  public final RelativeLayout submitButton;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Three EditTexts and two ImageViews sit among these arguments, so only their order tells email,
   * password and confirmation apart. HistoryFragment's findViewById calls take their types from
   * these parameters.
   */
  public FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull EditText emailField, @NonNull EditText passwordField,
      @NonNull ImageView passwordToggle, @NonNull EditText confirmPasswordField,
      @NonNull ImageView confirmToggle, @NonNull RelativeLayout submitButton,
      @NonNull TextView buttonText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.passwordToggle = passwordToggle;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmToggle = confirmToggle;
    this.submitButton = submitButton;
    this.buttonText = buttonText;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

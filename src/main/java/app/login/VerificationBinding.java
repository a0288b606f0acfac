/*
 * Keeps the views of the inflated forgot-password layout as final fields set once by the
 * constructor, and getRoot gives the root RelativeLayout.
 */
package app.login;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for the fragment_verification layout (forgot password). container is the submit button;
 * buttonText is its label, which also shows the resend countdown.
 */
public final class VerificationBinding {
  /**
   * Private, so the root is read only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText codeInput;

  /**
   * messageText and buttonText are both TextViews, so passing them in swapped order compiles, and
   * the countdown would then appear in the message instead of on the button.
   */
  public VerificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout container, @NonNull TextView messageText,
      @NonNull TextView buttonText, @NonNull ProgressBar progressBar,
      @NonNull EditText codeInput) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.messageText = messageText;
    this.buttonText = buttonText;
    this.progressBar = progressBar;
    this.codeInput = codeInput;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

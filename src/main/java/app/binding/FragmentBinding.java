/*
 * Holds the views of a feedback form for the screen that builds it, and exposes three of them
 * under two names each. Every field is final and set once by the one constructor, so both names of
 * a pair refer to the same view.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for the activity_feedback layout, filled by FeedBacKScreen. FeedbackClickListener reads
 * three of its views under other names: sendButton is submitButton, sendLabel is statusText (the
 * button's label) and titleInput is subjectInput.
 */
public final class FragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  public final ImageButton backButton;
  public final RelativeLayout submitButton;
  public final RelativeLayout sendButton;
  public final EditText emailInput;
  public final EditText messageInput;
  public final ProgressBar progressBar;
  public final TextView statusText;
  public final TextView sendLabel;
  public final EditText subjectInput;
  public final EditText titleInput;

  public FragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout submitButton, @NonNull EditText emailInput,
      @NonNull EditText messageInput, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText, @NonNull EditText subjectInput, int kind) {
    this.rootView = rootView;
    this.backButton = backButton;
    // Chained assignment runs right to left. sendButton receives submitButton, then the same
    // object is stored in submitButton, so a listener set through either field lands on one view.
    this.submitButton = sendButton = submitButton;
    this.emailInput = emailInput;
    this.messageInput = messageInput;
    this.progressBar = progressBar;
    // The same pattern applies here and below: statusText and sendLabel are one TextView, and
    // subjectInput and titleInput are one EditText.
    this.statusText = sendLabel = statusText;
    this.subjectInput = titleInput = subjectInput;
  }

  /**
   * Returns the root layout passed first to the constructor.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

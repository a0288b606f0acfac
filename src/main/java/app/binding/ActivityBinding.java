package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding for the fragment_google_sign_in layout (sign-up step 1), filled field by field by
 * GoogleSignInFragment. emailField and passwordField hold the first and last name, titleView the
 * birth date.
 */
public final class ActivityBinding {
  public LinearLayout rootView;
  public RelativeLayout topLayout;
  public TextView titleView;
  public RelativeLayout googleButtonLayout;
  public EditText emailField;
  public ProgressBar progressBar;
  public LinearLayout formLayout;
  public EditText passwordField;
  public CardView signInCard;
  public RelativeLayout clickableLayout;
  public LinearLayout contentLayout;
  public RadioGroup radioGroup;

  public ActivityBinding(int unused) {
  }
}

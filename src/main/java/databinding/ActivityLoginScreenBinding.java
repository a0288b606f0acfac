/*
 * Holds typed references to the login screen's views. Nothing is looked up here: every view
 * arrives through the constructor. The binding neither inflates a layout nor implements
 * ViewBinding, so getRoot is its only accessor besides the public final fields.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding for the activity_login_screen layout. LoginScreenActivity looks the views up and passes
 * them in id order, the root twice; views that nothing reads are not kept.
 */
public final class ActivityLoginScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout containerLoginScreen;

  @NonNull
  public final ImageView passwordToggleIcon;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ProgressBar googleLoginProgressBar;

  @NonNull
  public final LinearLayout googleLoginContent;

  @NonNull
  public final TextView termsButton;

  @NonNull
  public final RelativeLayout loginButton;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final RelativeLayout googleLoginButton;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final MaterialCheckBox rememberMeCheckBox;

  @NonNull
  public final CardView skipButton;

  @NonNull
  public final TextView loginText;

  /**
   * Arguments are matched only by position, and several share a type: two FrameLayouts, two
   * ProgressBars, two EditTexts, two ImageViews, three TextViews, three LinearLayouts and three
   * RelativeLayouts after the root. A caller that swaps two views of the same type, such as
   * emailEditText and passwordEditText, still compiles but binds the wrong view to a name.
   */
  public ActivityLoginScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout containerLoginScreen,
      @NonNull ImageView passwordToggleIcon, @NonNull TextView privacyPolicyButton,
      @NonNull FrameLayout fragmentContainer, @NonNull ProgressBar googleLoginProgressBar,
      @NonNull LinearLayout googleLoginContent, @NonNull TextView termsButton,
      @NonNull RelativeLayout loginButton, @NonNull LinearLayout formContainer,
      @NonNull LinearLayout loginContent, @NonNull RelativeLayout googleLoginButton,
      @NonNull EditText emailEditText, @NonNull RelativeLayout loginScreen,
      @NonNull EditText passwordEditText, @NonNull ProgressBar loginProgress,
      @NonNull MaterialCheckBox rememberMeCheckBox, @NonNull CardView skipButton,
      @NonNull TextView loginText) {
    // Every field is final and set only here, so the binding never changes which view a name
    // refers to.
    this.rootView = rootView;
    this.backButton = backButton;
    this.containerLoginScreen = containerLoginScreen;
    this.passwordToggleIcon = passwordToggleIcon;
    this.privacyPolicyButton = privacyPolicyButton;
    this.fragmentContainer = fragmentContainer;
    this.googleLoginProgressBar = googleLoginProgressBar;
    this.googleLoginContent = googleLoginContent;
    this.termsButton = termsButton;
    this.loginButton = loginButton;
    this.loginContent = loginContent;
    this.googleLoginButton = googleLoginButton;
    this.emailEditText = emailEditText;
    this.passwordEditText = passwordEditText;
    this.loginProgress = loginProgress;
    this.rememberMeCheckBox = rememberMeCheckBox;
    this.skipButton = skipButton;
    this.loginText = loginText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

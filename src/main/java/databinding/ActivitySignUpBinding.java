/*
 * Inflates activity_sign_up with no parent and keeps the root plus three views found by id. The
 * constructor that stores them is private, so inflate is the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ai.chatbot.image.generator.R;

/**
 * Binding for the activity_sign_up layout of ModernSignUpActivity: a top bar, the title and the
 * layout that holds the sign-up steps' fragment container.
 */
public final class ActivitySignUpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView createAccountTitle;

  @NonNull
  public final RelativeLayout signUpLayout;

  private ActivitySignUpBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout topLayout,
      @NonNull TextView createAccountTitle, @NonNull RelativeLayout signUpLayout) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.createAccountTitle = createAccountTitle;
    this.signUpLayout = signUpLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_sign_up, null, false);
    // The topLayout field is filled from the view with id topBar. A layout whose root is not a
    // LinearLayout makes the cast throw ClassCastException.
    return new ActivitySignUpBinding((LinearLayout) root, root.findViewById(R.id.topBar),
        root.findViewById(R.id.createAccountTitle), root.findViewById(R.id.signUpLayout));
  }
}

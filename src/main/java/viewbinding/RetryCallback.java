/*
 * Binds the result preview layout. inflate or bind wraps a root view, and the private constructor
 * resolves the home, save, share and report controls and the image slider by id. Every lookup goes
 * through find, so a layout lacking any of these ids fails when the binding is built rather than
 * later.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ai.chatbot.image.generator.R;
import com.ai.chatbot.image.generator.utils.CustomImageSliderView;

/**
 * Binding for the activity_result_preview layout (ResultPreviewActivity).
 */
public final class RetryCallback {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final View homeButton;
  @NonNull public final CustomImageSliderView imageSlider;
  @NonNull public final View saveButton;
  @NonNull public final View shareButton;
  @NonNull public final View reportButton;

  private RetryCallback(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    homeButton = find(rootView, R.id.homeButton);
    imageSlider = find(rootView, R.id.imageSlider);
    saveButton = find(rootView, R.id.saveButton);
    shareButton = find(rootView, R.id.shareButton);
    reportButton = find(rootView, R.id.reportButton);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryCallback inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetryCallback inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root itself when asked. A true attachToParent
    // therefore needs a non-null parent; the one-argument inflate passes null with false.
    View root = inflater.inflate(R.layout.activity_result_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryCallback bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new RetryCallback((LinearLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = ViewBindings.findChildViewById(rootView, id);
    // A missing view is reported by its resource name in a NullPointerException, never returned as
    // null.
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return (T) view;
  }
}

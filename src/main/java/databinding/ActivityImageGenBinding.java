/*
 * The constructor keeps the root and the ten views handed to it, in the order of its parameters.
 * It has no inflate or bind method and does not implement ViewBinding, so a caller must build it
 * from a layout that is already inflated.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.chatbot.image.generator.R;

/**
 * Binding for the activity_image_gen layout. ImageGenActivity looks the views up itself and passes
 * them in; the length counter, the back button and the ad container are found here.
 */
public final class ActivityImageGenBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /** The Generate button, holding statusText and progressBar. */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText promptInput;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView secondaryText;

  /** The prompt's length counter. */
  @NonNull
  public final TextView indicatorView;

  @NonNull
  public final View backButton;

  @NonNull
  public final ViewGroup adContainer;

  /**
   * Arguments are matched only by position, and some share a type: progressBar and loadingProgress
   * are both ProgressBar, and statusText and secondaryText are both TextView. Swapping either pair
   * compiles but binds the wrong view to a name.
   */
  public ActivityImageGenBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout container, @NonNull TextView statusText, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull Spinner spinner,
      @NonNull EditText promptInput, @NonNull ProgressBar loadingProgress,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.container = container;
    this.statusText = statusText;
    this.cardView = cardView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.promptInput = promptInput;
    this.loadingProgress = loadingProgress;
    this.secondaryText = secondaryText;
    // These three are looked up after the passed views are stored; findViewById searches the whole
    // subtree of rootView, so the views must sit inside it.
    this.indicatorView = rootView.findViewById(R.id.indicatorView);
    this.backButton = rootView.findViewById(R.id.backButton);
    this.adContainer = rootView.findViewById(R.id.adContainer);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

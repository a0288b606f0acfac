/*
 * Implements ViewBinding over the loading layout. It keeps the RelativeLayout root private and
 * exposes the progress bar, two image views and a card as final fields. getRoot hands back that
 * root, while the fields serve the screen's own logic.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Typed references to the views of the activity_loading layout, built by LoadingActivityAction
 * kind 2 in the order of the ids it looks up.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView loadingText;

  @NonNull
  public final ImageView splashView;

  @NonNull
  public final CardView bannerContainer;

  /**
   * The parameter names do not match the fields, so go by the assignments: for example, adTitle is
   * stored as loadingText and animImageView as splashView.
   */
  public LoadingBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar adProgressBar,
      @NonNull ImageView adTitle, @NonNull ImageView appOpenAd, @NonNull ImageView animImageView,
      @NonNull CardView tvWait) {
    this.rootView = rootView;
    this.progressBar = adProgressBar;
    this.loadingText = adTitle;
    this.splashView = animImageView;
    this.bannerContainer = tvWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

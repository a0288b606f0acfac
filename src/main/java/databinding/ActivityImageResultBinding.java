/*
 * Binds activity_image_result. inflate inflates the layout and attaches it only if asked, and bind
 * casts the root and hands it to the private constructor, which resolves every field through find.
 * find looks each id up among the root's descendants and throws a NullPointerException naming the
 * missing id. As a result, a layout without any of these views fails at bind time, not at first
 * use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ai.chatbot.image.generator.R;
import com.ai.chatbot.image.generator.utils.CustomImageSliderView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.quadevex.mainadsmodule.native_banner_ad.LargeNativeBannerAd;

/**
 * Binding for the activity_image_result layout. The result screen's code reaches several views
 * under two names (firstCard and imageCardOne, limitReachedLayout and limitReachedErrorLayout, ...);
 * both fields of such a pair hold the same view.
 */
public final class ActivityImageResultBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final LinearLayout mainLayout;
  @NonNull public final View reportButton;
  @NonNull public final View saveButton;
  @NonNull public final View shareButton;
  @NonNull public final CustomImageSliderView imageSlider;
  @NonNull public final ShimmerFrameLayout shimmerLayout;
  @NonNull public final View placeholderView;
  @NonNull public final View errorLayout;
  @NonNull public final View limitReachedLayout;
  @NonNull public final View limitReachedErrorLayout;
  @NonNull public final View limitReachedButton;
  @NonNull public final View resultLayout;
  @NonNull public final View resultView;
  @NonNull public final View optionsView;
  @NonNull public final View actionLayout;
  @NonNull public final View imageActionButton;
  @NonNull public final View actionIcon;
  @NonNull public final CardView firstCard;
  @NonNull public final CardView secondCard;
  @NonNull public final CardView thirdCard;
  @NonNull public final CardView imageCardOne;
  @NonNull public final CardView imageCardTwo;
  @NonNull public final CardView imageCardThree;
  @NonNull public final CardView imageOneLayout;
  @NonNull public final CardView imageTwoLayout;
  @NonNull public final CardView imageThreeLayout;
  @NonNull public final ImageView firstImage;
  @NonNull public final ImageView secondImage;
  @NonNull public final ImageView thirdImage;
  @NonNull public final ImageView imageViewOne;
  @NonNull public final ImageView imageViewTwo;
  @NonNull public final ImageView imageViewThree;
  @NonNull public final ViewGroup adContainer;
  @NonNull public final LargeNativeBannerAd nativeBannerAd;

  private ActivityImageResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // mainLayout is not looked up: it is the root itself, so it and getRoot return the same view.
    mainLayout = rootView;
    reportButton = find(rootView, R.id.reportButton);
    saveButton = find(rootView, R.id.saveButton);
    shareButton = find(rootView, R.id.shareButton);
    imageSlider = find(rootView, R.id.imageSlider);
    shimmerLayout = find(rootView, R.id.shimmerLayout);
    placeholderView = find(rootView, R.id.placeholderView);
    errorLayout = find(rootView, R.id.errorLayout);
    limitReachedLayout = limitReachedErrorLayout = find(rootView, R.id.limitReachedLayout);
    limitReachedButton = find(rootView, R.id.limitReachedButton);
    resultLayout = resultView = find(rootView, R.id.resultLayout);
    optionsView = actionLayout = find(rootView, R.id.optionsView);
    imageActionButton = actionIcon = find(rootView, R.id.imageActionButton);
    // One lookup fills three fields: firstCard, imageCardOne and imageOneLayout are the same
    // CardView, and the same holds for the second and third triples.
    firstCard = imageCardOne = imageOneLayout = find(rootView, R.id.imageCardOne);
    secondCard = imageCardTwo = imageTwoLayout = find(rootView, R.id.imageCardTwo);
    thirdCard = imageCardThree = imageThreeLayout = find(rootView, R.id.imageCardThree);
    firstImage = imageViewOne = find(rootView, R.id.imageViewOne);
    secondImage = imageViewTwo = find(rootView, R.id.imageViewTwo);
    thirdImage = imageViewThree = find(rootView, R.id.imageViewThree);
    adContainer = find(rootView, R.id.adContainer);
    nativeBannerAd = find(rootView, R.id.nativeBannerAd);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added by hand only when attachToParent is
    // true, and then parent must be non-null. Passing a parent still lets the inflater generate
    // LayoutParams of the parent's type for the root.
    View root = inflater.inflate(R.layout.activity_image_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageResultBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if rootView is not a LinearLayout.
    return new ActivityImageResultBinding((LinearLayout) rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View rootView, int id) {
    View view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the numeric id into its full package:type/name form for the message,
      // such as one ending in id/imageSlider.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return (T) view;
  }
}

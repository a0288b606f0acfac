/*
 * Groups final references to the chat history layout's views so callers reach them as typed fields
 * instead of repeated lookups. It does no lookup or inflation itself and has no root getter, so
 * whoever constructs it must already have found every view in the inflated layout.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.quadevex.mainadsmodule.native_banner_ad.LargeNativeBannerAd;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Typed references to the views of the activity_chat_screen layout (chat history). Its root is a
 * LinearLayout.
 */
public final class FragmentBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final LargeNativeBannerAd nativeAd;

  @NonNull
  public final CardView card;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText input;

  /**
   * Assigns each passed view to its field unchanged. The fields are final and cannot be filled in
   * later, so the NonNull annotations ask callers for a real view in every slot.
   */
  public FragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull ImageButton actionButton, @NonNull LargeNativeBannerAd nativeAd,
      @NonNull CardView card, @NonNull SwipeRecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull EditText input, int kind) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.nativeAd = nativeAd;
    this.card = card;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.input = input;
  }
}

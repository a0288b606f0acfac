/*
 * Implements ViewBinding so that getRoot exposes the root LinearLayout. Every field is final and
 * set once in the constructor. There is no inflate or bind method, so the caller must inflate
 * fragment_chat and look up the passed views itself.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ai.chatbot.image.generator.R;
import com.quadevex.mainadsmodule.native_banner_ad.LargeNativeBannerAd;

/**
 * Typed references to the views of the chat screen (layout fragment_chat), as ChatFragment looks
 * them up. The loading and input-state views are found from the root.
 */
public final class ChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final RelativeLayout inputContainer;

  @NonNull
  public final LargeNativeBannerAd adBanner;

  @NonNull
  public final ImageView micButton;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final ImageView indicatorView;

  @NonNull
  public final ImageView filledInputIcon;

  /**
   * Parameters are matched only by position. backButton, clearButton and micButton are all
   * ImageView, so swapping them compiles but wires the wrong icon.
   */
  public ChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageButton sendButton, @NonNull EditText messageInput,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull ImageView clearButton,
      @NonNull RelativeLayout inputContainer, @NonNull LargeNativeBannerAd adBanner,
      @NonNull ImageView micButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.sendButton = sendButton;
    this.messageInput = messageInput;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.clearButton = clearButton;
    this.inputContainer = inputContainer;
    this.adBanner = adBanner;
    this.micButton = micButton;
    // These four lookups run after the passed fields are set. findViewById searches the root's
    // whole subtree and returns the first match in tree order, so if an id appears twice under the
    // root, the first view found is the one kept.
    this.loadingLayout = rootView.findViewById(R.id.loadingLayout);
    this.loadingIcon = rootView.findViewById(R.id.loadingIcon);
    this.indicatorView = rootView.findViewById(R.id.indicatorView);
    this.filledInputIcon = rootView.findViewById(R.id.filledInputIcon);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

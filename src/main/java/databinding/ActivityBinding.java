/*
 * Holds typed references to the activity_modern_menu views, found once from the inflated root.
 * Each aliased pair is filled by a single findViewById whose result is assigned to both fields.
 * Because the fields are final, the two names always point to the same view object.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ai.chatbot.image.generator.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the activity_modern_menu layout (ModernMenuScreen). The app.menu handlers read the
 * same views under their own names: backButton, profileImage and nameText are imgBack, imgProfile
 * and tvGreetingUserName, and itemLayout to optionLayout are the first six menu rows.
 */
public final class ActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final RelativeLayout headerLayout;
  public final ImageButton imgBack;
  public final TextView titleText;
  public final ShapeableImageView imgProfile;
  public final TextView tvGreetingUserName;
  public final LinearLayout rlChangeChatBot;
  public final LinearLayout llPrivacy;
  public final LinearLayout llChangeTheme;
  public final LinearLayout rllUserSubscription;
  public final TextView userPriceTv;
  public final LinearLayout rlShare;
  public final LinearLayout rlComplaments;
  public final LinearLayout llTc;
  public final LinearLayout llNameMeaning;
  public final LinearLayout llReload;
  public final LinearLayout llLogout;
  public final LinearLayout llSettings;

  public final ImageButton backButton;
  public final ShapeableImageView profileImage;
  public final TextView nameText;
  public final LinearLayout itemLayout;
  public final LinearLayout menuLayout;
  public final LinearLayout buttonLayout;
  public final LinearLayout rowLayout;
  public final LinearLayout entryLayout;
  public final LinearLayout optionLayout;

  /**
   * The constructor is private, so instances come only from inflate.
   */
  private ActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the whole tree below the root, so these views may be nested at any
    // depth; an id that is absent leaves its field null.
    headerLayout = rootView.findViewById(R.id.headerLayout);
    imgBack = backButton = rootView.findViewById(R.id.imgBack);
    titleText = rootView.findViewById(R.id.titleText);
    imgProfile = profileImage = rootView.findViewById(R.id.imgProfile);
    tvGreetingUserName = nameText = rootView.findViewById(R.id.tvGreetingUserName);
    rlChangeChatBot = itemLayout = rootView.findViewById(R.id.rlChangeChatBot);
    llPrivacy = menuLayout = rootView.findViewById(R.id.llPrivacy);
    llChangeTheme = buttonLayout = rootView.findViewById(R.id.llChangeTheme);
    rllUserSubscription = rowLayout = rootView.findViewById(R.id.rllUserSubscription);
    // userPriceTv, titleText, headerLayout and the rows from llTc to llSettings have no second
    // name.
    userPriceTv = rootView.findViewById(R.id.userPriceTv);
    rlShare = entryLayout = rootView.findViewById(R.id.rlShare);
    rlComplaments = optionLayout = rootView.findViewById(R.id.rlComplaments);
    llTc = rootView.findViewById(R.id.llTc);
    llNameMeaning = rootView.findViewById(R.id.llNameMeaning);
    llReload = rootView.findViewById(R.id.llReload);
    llLogout = rootView.findViewById(R.id.llLogout);
    llSettings = rootView.findViewById(R.id.llSettings);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_modern_menu, null, false));
  }
}

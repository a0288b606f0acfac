/*
 * Holds the settings screen's views as final fields, all handed to the constructor by a caller
 * that looks them up itself, since this class has no inflate or bind. Several fields are aliases:
 * the constructor stores one view object under two or three field names. A change made through any
 * alias, such as re-enabling a button, therefore acts on the very view that the other names point
 * to. getRoot gives back the FrameLayout passed as rootView.
 */
package app.screen;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for the activity_setting_screen layout, filled by SettingScreenActivity; the root comes
 * twice, as root and as SettingContainer. The settings helpers read some views under other names:
 * nameInput and settingProfileName are nameText; editImageButton and uploadButton are privacyLayout
 * (pick a picture), uploadProgress is progressLayout. SettingScreenRunnable re-enables what
 * disableButtons turned off as feedbackButton (accountLayout), nameMeaningButton (aboutLayout),
 * logoutButton (deleteAccountLayout), shareButton (editButton), and privacyPolicyRow, contentRow,
 * dialogRow (shareLayout, premiumLayout, moreAppsLayout).
 */
public final class ActivityBinding {
  @NonNull
  private final FrameLayout rootView;

  public final FrameLayout SettingContainer;
  public final RelativeLayout aboutLayout;
  public final LinearLayout accountLayout;
  public final ImageView backButton;
  public final TextView nameText;
  public final LinearLayout contactLayout;
  public final LinearLayout deleteAccountLayout;
  public final ImageView editButton;
  public final TextView emailText;
  public final LinearLayout moreAppsLayout;
  public final LinearLayout premiumLayout;
  public final RelativeLayout privacyLayout;
  public final LinearLayout shareLayout;
  public final RelativeLayout progressLayout;
  public final ImageView profileImage;

  /**
   * These alias fields have no constructor parameter of their own; each is filled by a chained
   * assignment in the constructor and must stay final and set exactly once there.
   */
  public final TextView nameInput;
  public final TextView settingProfileName;
  public final RelativeLayout editImageButton;
  public final RelativeLayout uploadButton;
  public final RelativeLayout uploadProgress;
  public final RelativeLayout nameMeaningButton;
  public final LinearLayout feedbackButton;
  public final LinearLayout logoutButton;
  public final ImageView shareButton;
  public final LinearLayout privacyPolicyRow;
  public final LinearLayout contentRow;
  public final LinearLayout dialogRow;

  /**
   * The parameters do not follow the field order, and several share a type. A caller passing two
   * LinearLayouts or two RelativeLayouts in swapped places would still compile and bind them under
   * the wrong names.
   */
  public ActivityBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout aboutLayout,
      @NonNull LinearLayout accountLayout, @NonNull ImageView backButton,
      @NonNull FrameLayout SettingContainer, @NonNull TextView nameText,
      @NonNull LinearLayout contactLayout, @NonNull LinearLayout deleteAccountLayout,
      @NonNull ImageView editButton, @NonNull TextView emailText,
      @NonNull LinearLayout moreAppsLayout, @NonNull LinearLayout premiumLayout,
      @NonNull RelativeLayout privacyLayout, @NonNull LinearLayout shareLayout,
      @NonNull RelativeLayout progressLayout, @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.SettingContainer = SettingContainer;
    // A chained assignment runs right to left: the parameter goes into nameMeaningButton first,
    // then the same reference into aboutLayout, so both fields are one view.
    this.aboutLayout = nameMeaningButton = aboutLayout;
    this.accountLayout = feedbackButton = accountLayout;
    this.backButton = backButton;
    this.nameText = nameInput = settingProfileName = nameText;
    this.contactLayout = contactLayout;
    this.deleteAccountLayout = logoutButton = deleteAccountLayout;
    this.editButton = shareButton = editButton;
    this.emailText = emailText;
    this.moreAppsLayout = dialogRow = moreAppsLayout;
    this.premiumLayout = contentRow = premiumLayout;
    // There are three names for one RelativeLayout: privacyLayout, editImageButton and
    // uploadButton. Disabling it under one name disables it under all of them.
    this.privacyLayout = editImageButton = uploadButton = privacyLayout;
    this.shareLayout = privacyPolicyRow = shareLayout;
    this.progressLayout = uploadProgress = progressLayout;
    this.profileImage = profileImage;
  }

  /**
   * Returns the rootView parameter, not SettingContainer; the two are different objects only if
   * the caller passes different frames.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

/*
 * Inflates the camera_permision layout with no parent and looks up its two text buttons in the
 * constructor; getRoot returns the inflated LinearLayout.
 */
package com.ai.chatbot.image.generator.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ai.chatbot.image.generator.R;

/** Binding for the camera_permision layout: why the camera is needed, with no and yes. */
public final class CameraPermisionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView noBtn;
  public final TextView yesBtn;

  private CameraPermisionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById has no null check here. A missing noBtn or yesBtn leaves its field null, and
    // the failure shows up only when code first uses that field.
    noBtn = rootView.findViewById(R.id.noBtn);
    yesBtn = rootView.findViewById(R.id.yesBtn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermisionBinding inflate(@NonNull LayoutInflater inflater) {
    return new CameraPermisionBinding((LinearLayout) inflater.inflate(R.layout.camera_permision, null, false));
  }
}

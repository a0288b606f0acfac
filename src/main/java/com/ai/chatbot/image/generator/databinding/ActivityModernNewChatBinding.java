/*
 * Wraps the inflated activity_modern_new_chat root. inflate always inflates it with no parent, and
 * getRoot returns that same view.
 */
package com.ai.chatbot.image.generator.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ai.chatbot.image.generator.R;

/**
 * Typed reference to the activity_modern_new_chat layout: its root, llMain, holds the chat
 * fragment.
 */
public final class ActivityModernNewChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  private ActivityModernNewChatBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // llMain is not looked up: it is the root view itself, so views added to llMain are added
    // straight to the root.
    this.llMain = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernNewChatBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityModernNewChatBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_modern_new_chat, null, false));
  }
}

/*
 * Inflates activity_voice_chat and looks up each named view through find, which throws as soon as
 * any id is absent, so a built binding has every field non-null. Alias fields are filled by
 * chained assignment from a single lookup, so each pair or trio of names always points at one
 * view. answerPanel, answerLayout, statusText, hintLayout and speakLayout carry a single name.
 */
package com.ai.chatbot.image.generator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.chatbot.image.generator.R;
import com.ai.chatbot.image.generator.utils.DotsLoadingView;
import com.chatbot.skspeechrecongnizerview.RecognitionProgressView;
import com.skyfishjy.library.RippleBackground;

/**
 * Binding for activity_voice_chat. The voice helpers read several views under a second name:
 * actionButton = imageButton, ripple = rippleBackground, micCard = card, micButton and speakerImage =
 * micImage, progressView = recognitionView, overlayView = loadingDots, pauseLayout = stopLayout,
 * resumeLayout = replayLayout.
 */
public final class ActivityVoiceChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields declared together on one line share a type; the later names on each line are aliases
   * set from the same lookup in the constructor.
   */
  public final ImageButton imageButton, actionButton;
  public final TextView statusText;
  public final LinearLayout hintLayout;
  public final RippleBackground rippleBackground, ripple;
  public final CardView card, micCard;
  public final ImageView micImage, micButton, speakerImage;
  public final RecognitionProgressView recognitionView, progressView;
  public final DotsLoadingView loadingDots, overlayView;
  public final RelativeLayout answerPanel;
  public final LinearLayout answerLayout, stopLayout, pauseLayout, replayLayout, resumeLayout, speakLayout;

  private ActivityVoiceChatBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    imageButton = actionButton = find(R.id.imageButton);
    statusText = find(R.id.statusText);
    hintLayout = find(R.id.hintLayout);
    rippleBackground = ripple = find(R.id.rippleBackground);
    card = micCard = find(R.id.card);
    // Three names, one ImageView: changing the picture through speakerImage also changes what
    // micButton and micImage show.
    micImage = micButton = speakerImage = find(R.id.micImage);
    recognitionView = progressView = find(R.id.recognitionView);
    loadingDots = overlayView = find(R.id.loadingDots);
    answerPanel = find(R.id.answerPanel);
    answerLayout = find(R.id.answerLayout);
    stopLayout = pauseLayout = find(R.id.stopLayout);
    replayLayout = resumeLayout = find(R.id.replayLayout);
    speakLayout = find(R.id.speakLayout);
  }

  /**
   * T is inferred from the field being assigned. A view of the wrong class therefore throws
   * ClassCastException at that assignment in the constructor rather than inside this method.
   */
  private <T extends View> T find(int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the numeric id into its full resource name, so the message says
      // which view is missing.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceChatBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityVoiceChatBinding(
        (RelativeLayout) inflater.inflate(R.layout.activity_voice_chat, null, false));
  }
}

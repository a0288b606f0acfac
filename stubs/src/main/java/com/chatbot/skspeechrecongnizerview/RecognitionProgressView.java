// Stand-in for the speech-recognition bars view (com.chatbot.skspeechrecongnizerview; not served here): a plain
// View that draws one round bar per colour and passes the recognizer's events on to the app's listener.
// The app reads some members under short names: a (the bars), g (the idle amplitude in px), c (the running
// animator) and j (whether the bars play); b() plays the idle bars and d() stops them.
package com.chatbot.skspeechrecongnizerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

import animation.IdleBarsAnimator;

import java.util.ArrayList;
import java.util.List;

public class RecognitionProgressView extends View implements RecognitionListener {
    public final List<RectF> a = new ArrayList<>();
    public int g;
    public IdleBarsAnimator c;
    public boolean j;
    private int[] colors = {Color.GRAY};
    private float radius = px(2);
    private float spacing = px(5);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecognitionListener listener;

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int px(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        layoutBars();
    }

    /** Only a speaking animation, which this plain view leaves out, grows the bars to these heights. */
    public void setBarMaxHeightsInDp(int[] heights) {
    }

    public void setCircleRadiusInDp(int radius) {
        this.radius = px(radius);
        layoutBars();
    }

    public void setSpacingInDp(int spacing) {
        this.spacing = px(spacing);
        layoutBars();
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        g = px(amplitude);
    }

    /** The bars never turn round in this plain view, so the radius of that turn is not used. */
    public void setRotationRadiusInDp(int radius) {
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        if (recognizer != null) recognizer.setRecognitionListener(this);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    /** Plays the idle bars. */
    public void b() {
        if (c == null) {
            c = new IdleBarsAnimator(a, g);
            c.start();
        }
        j = true;
        invalidate();
    }

    /** Stops the bars and lays them back as dots. */
    public void d() {
        if (c != null) c.stop();
        c = null;
        j = false;
        layoutBars();
        invalidate();
    }

    private void layoutBars() {
        a.clear();
        float width = colors.length * 2 * radius + (colors.length - 1) * spacing;
        float left = (getWidth() - width) / 2;
        float centre = getHeight() / 2f;
        for (int i = 0; i < colors.length; i++) {
            float x = left + i * (2 * radius + spacing);
            a.add(new RectF(x, centre - radius, x + 2 * radius, centre + radius));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutBars();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (c != null) c.animate();
        for (int i = 0; i < a.size(); i++) {
            paint.setColor(colors[i]);
            canvas.drawRoundRect(a.get(i), radius, radius, paint);
        }
        if (j) postInvalidateOnAnimation();
    }

    @Override public void onReadyForSpeech(Bundle params) { if (listener != null) listener.onReadyForSpeech(params); }
    @Override public void onBeginningOfSpeech() { if (listener != null) listener.onBeginningOfSpeech(); }
    @Override public void onRmsChanged(float rmsdB) { if (listener != null) listener.onRmsChanged(rmsdB); }
    @Override public void onBufferReceived(byte[] buffer) { if (listener != null) listener.onBufferReceived(buffer); }
    @Override public void onEndOfSpeech() { if (listener != null) listener.onEndOfSpeech(); }
    @Override public void onError(int error) { if (listener != null) listener.onError(error); }
    @Override public void onResults(Bundle results) { if (listener != null) listener.onResults(results); }
    @Override public void onPartialResults(Bundle partialResults) { if (listener != null) listener.onPartialResults(partialResults); }
    @Override public void onEvent(int eventType, Bundle params) { if (listener != null) listener.onEvent(eventType, params); }
}

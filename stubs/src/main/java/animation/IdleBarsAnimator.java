// Part of the speech-recognition bars view stand-in (see RecognitionProgressView; the library is not served here):
// lets the bars breathe while nobody speaks, each a little after the one before it.
package animation;

import android.graphics.RectF;
import android.os.SystemClock;

import java.util.List;

public class IdleBarsAnimator {
    private final List<RectF> bars;
    private final int amplitude;
    private long startedAt;
    private boolean running;

    public IdleBarsAnimator(List<RectF> bars, int amplitude) {
        this.bars = bars;
        this.amplitude = amplitude;
    }

    public void start() {
        startedAt = SystemClock.uptimeMillis();
        running = true;
    }

    public void stop() {
        running = false;
    }

    /** Stretches each bar around its centre for the current time; a bar is as tall as wide at rest. */
    public void animate() {
        if (!running) return;
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        for (int i = 0; i < bars.size(); i++) {
            RectF bar = bars.get(i);
            float half = bar.width() / 2 + amplitude * (1 + (float) Math.sin(elapsed / 150.0 + i)) / 2;
            float centre = bar.centerY();
            bar.top = centre - half;
            bar.bottom = centre + half;
        }
    }
}

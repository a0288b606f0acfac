/*
 * One CountDownTimer class serves three screens, and the constructor used picks the mode. Mode 0
 * waits two seconds and then loads a medium banner on the loading screen. Mode 1 drives the
 * loading screen's progress bar until its ad timeout. Mode 2 runs a 30-second resend-code
 * countdown on the verification screen. The mode field picks the branch in onTick and onFinish,
 * and target is cast to LoadingActivity or VerificationFragment to match, so each mode must stay
 * paired with its target type. Callers still have to call start().
 */
package app.ui.loading;

import android.os.CountDownTimer;

import app.login.VerificationBinding;
import app.util.ViewUtils;
import app.login.VerificationFragment;
import com.ai.chatbot.image.generator.utils.LoadingActivity;
import com.quadevex.mainadsmodule.banner.MediumBannerAd;

import java.util.Arrays;

public final class LoadingCountdown extends CountDownTimer {
    public final int mode;
    public final Object target;

    public LoadingCountdown(LoadingActivity loadingActivity) {
        super(2000L, 1000L);
        this.mode = 0;
        this.target = loadingActivity;
    }

    /**
     * Ticks every 100 ms, which matches onTick's one progress unit per 100 ms elapsed.
     */
    public LoadingCountdown(LoadingActivity loadingActivity, long millisInFuture) {
        super(millisInFuture, 100L);
        this.mode = 1;
        this.target = loadingActivity;
    }

    public LoadingCountdown(VerificationFragment verificationFragment) {
        super(30000L, 1000L);
        this.mode = 2;
        this.target = verificationFragment;
    }

    private final void ignoreTick(long millis) {}

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        Object target = this.target;
        switch (this.mode) {
            case 0: {
                int flag = LoadingActivity.DEFAULT_FLAG;
                LoadingActivity loadingActivity = (LoadingActivity) target;
                loadingActivity.getClass();
                new MediumBannerAd.Builder(loadingActivity).setAdUnitId("splash_medium_rectagle").setAdCallback(new BannerAdCallback(loadingActivity)).build().loadAd();
                return;
            }
            case 1: {
                LoadingActivity loadingActivity = (LoadingActivity) target;
                // Zeroing remainingTime marks the timeout as used up, and the app open ad is
                // requested only when no ad has loaded yet.
                loadingActivity.remainingTime = 0L;
                if (loadingActivity.adLoaded) {
                    return;
                }
                loadingActivity.loadAppOpenAd();
                return;
            }
            default: {
                VerificationFragment fragment = (VerificationFragment) target;
                // Time is up, so the resend button and the code input become clickable, enabled
                // and focusable again.
                fragment.getBinding().container.setClickable(true);
                fragment.getBinding().buttonText.setText("Resend Code");
                fragment.getBinding().container.setEnabled(true);
                fragment.getBinding().codeInput.setClickable(true);
                ViewUtils.enableInput(fragment.getBinding().codeInput);
                fragment.getBinding().codeInput.setFocusableInTouchMode(true);
                return;
            }
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                return;
            case 1: {
                LoadingActivity loadingActivity = (LoadingActivity) this.target;
                // Progress counts the hundreds of milliseconds elapsed, measured against
                // timeoutMillis. With timeoutMillis 5000 and 3000 ms left, that is (5000-3000)/100
                // = 20. The time left is also saved.
                loadingActivity.getBinding().progressBar.setProgress((int) ((loadingActivity.timeoutMillis - millisUntilFinished) / 100), true);
                loadingActivity.remainingTime = millisUntilFinished;
                return;
            }
            default: {
                long millis = 1000L;
                VerificationBinding binding = ((VerificationFragment) this.target).getBinding();
                // Shows the minutes and seconds left with two digits each; 65000 ms gives 65 s,
                // shown as 01:05.
                binding.buttonText.setText(String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf((millisUntilFinished / millis) / 60), Long.valueOf((millisUntilFinished / millis) % 60)}, 2)));
                return;
            }
        }
    }
}

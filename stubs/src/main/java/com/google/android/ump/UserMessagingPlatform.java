// Stand-in for UMP's UserMessagingPlatform (the User Messaging Platform SDK is not served here).
// Consent is required where the device's region (its default locale's country) is in the EEA, the UK
// or Switzerland, and not elsewhere; the user's answer is kept in the app's SharedPreferences. An
// update needs the network. Callbacks arrive on the main thread, later, as with the SDK. The form is a
// plain dialog whose two answers both leave the status OBTAINED.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class UserMessagingPlatform {
    private static final List<String> CONSENT_REGIONS = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK",
            "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH");
    private static final String PREFS = "ump_stand_in";
    private static final String STATUS = "consent_status";

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private UserMessagingPlatform() {}

    private static SharedPreferences prefs(Context context) {
        // Answers live only in this stub's own preferences file, while UMP writes IAB TCF strings
        // under IABTCF_ keys in the default SharedPreferences; none are stored here.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean online(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static ConsentInformation getConsentInformation(Context context) {
        SharedPreferences prefs = prefs(context);
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener onSuccess,
                                                 OnConsentInfoUpdateFailureListener onFailure) {
                if (!online(activity)) {
                    post(() -> onFailure.onConsentInfoUpdateFailure(new FormError("Error making request: no internet connection.")));
                    return;
                }
                if (getConsentStatus() != ConsentStatus.OBTAINED) {
                    // The ConsentRequestParameters, including the under-age tag that UMP honours,
                    // are ignored here, so the locale's country alone decides.
                    boolean required = CONSENT_REGIONS.contains(Locale.getDefault().getCountry().toUpperCase(Locale.ROOT));
                    prefs.edit().putInt(STATUS, required ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED).apply();
                }
                post(onSuccess::onConsentInfoUpdateSuccess);
            }

            @Override
            public int getConsentStatus() { return prefs.getInt(STATUS, ConsentStatus.UNKNOWN); }

            @Override
            public boolean isConsentFormAvailable() {
                int status = getConsentStatus();
                // Availability comes from the stored status alone, whereas UMP reports whether a
                // consent form is actually configured and available.
                return status == ConsentStatus.REQUIRED || status == ConsentStatus.OBTAINED;
            }

            @Override
            public void reset() { prefs.edit().remove(STATUS).apply(); }
        };
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        SharedPreferences prefs = prefs(context);
        if (!online(context)) {
            post(() -> onFailure.onConsentFormLoadFailure(new FormError("Error loading the form: no internet connection.")));
            return;
        }
        ConsentForm form = (activity, listener) -> {
            Runnable answered = () -> prefs.edit().putInt(STATUS, ConsentInformation.ConsentStatus.OBTAINED).apply();
            new AlertDialog.Builder(activity)
                    .setTitle("Your privacy")
                    .setMessage("This app and its ad partners would like to use your data to show ads.")
                    .setCancelable(false)
                    .setPositiveButton("Consent", (d, w) -> answered.run())
                    .setNegativeButton("Do not consent", (d, w) -> answered.run())
                    .setOnDismissListener(d -> listener.onConsentFormDismissed(null))
                    .show();
        };
        post(() -> onSuccess.onConsentFormLoadSuccess(form));
    }
}

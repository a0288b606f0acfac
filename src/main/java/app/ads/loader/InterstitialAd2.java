package app.ads.loader;

import H2.p_2;

import Y4.g_2;
import Y4.r_2;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.I_2;
import com.google.android.gms.internal.ads.zzbby;
import com.google.android.gms.internal.ads.zzbdw;
import com.google.android.gms.internal.ads.zzbwn;

import g5.t_2;

/**
 * Load results come back through LoadCallback, never as a return value.
 */
public abstract class InterstitialAd2 {
    public static void load(@NonNull final Context context, @NonNull final String str, @NonNull final g_2 adRequest, @NonNull final LoadCallback loadCallback) {
        // Each argument is checked for null with its own message before any SDK work.
        I_2.i(context, "Context cannot be null.");
        I_2.i(str, "AdUnitId cannot be null.");
        I_2.i(adRequest, "AdRequest cannot be null.");
        I_2.i(loadCallback, "LoadCallback cannot be null.");
        I_2.d("#008 Must be called on the main UI thread.");
        zzbby.zza(context);
        // When both flags are on, loading goes to an executor and this method returns at once;
        // otherwise it loads on the calling thread.
        if (((Boolean) zzbdw.zzk.zze()).booleanValue()) {
            if (((Boolean) t_2.d.c.zzb(zzbby.zzlh)).booleanValue()) {
                k5.b_2.b.execute(new p_2(context, str, adRequest, loadCallback, 17, false));
                return;
            }
        }
        new zzbwn(context, str).zza(adRequest.a, loadCallback);
    }

    public abstract Y4.t_2 getResponseInfo();

    public abstract void show(Activity activity, r_2 listener);

    public static void load(@NonNull Context context, @NonNull String str, @NonNull Z4.a_2 adManagerAdRequest, @NonNull LoadCallback loadCallback) {
        I_2.i(context, "Context cannot be null.");
        I_2.i(str, "AdUnitId cannot be null.");
        I_2.i(adManagerAdRequest, "AdManagerAdRequest cannot be null.");
        throw null;
    }
}

package app.ads.loader;

/* Left out of the build (library internals; README, "Parts of files left out"):
import H2.p_2;
*/

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
/* Left out of the build (library internals; README, "Parts of files left out"):
import com.google.android.gms.internal.ads.zzbby;
import com.google.android.gms.internal.ads.zzbdw;
import com.google.android.gms.internal.ads.zzbwn;

import g5.t_2;
*/

/**
 * Load results come back through LoadCallback, never as a return value.
 */
public abstract class InterstitialAd2 {
    public static void load(@NonNull final Context context, @NonNull final String str, @NonNull final AdRequest adRequest, @NonNull final LoadCallback loadCallback) {
        // Each argument is checked for null with its own message before any SDK work.
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(str, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
        Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        /* Left out of the build (library internals; README, "Parts of files left out"):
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
        */
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    public static void load(@NonNull Context context, @NonNull String str, @NonNull AdManagerAdRequest adManagerAdRequest, @NonNull LoadCallback loadCallback) {
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(str, "AdUnitId cannot be null.");
        Preconditions.checkNotNull(adManagerAdRequest, "AdManagerAdRequest cannot be null.");
        throw null;
    }
}

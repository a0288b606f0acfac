/*
 * Base type for ad load callbacks; adds nothing to AdLoadCallback.
 */
package app.ads.loader;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class LoadCallback extends AdLoadCallback {
}

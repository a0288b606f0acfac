package app.ads.loader;

import Y4.d_2;

/**
 * Callback type for interstitial loads that adds nothing to its base.
 */
public abstract class LoadCallback extends d_2 {
}

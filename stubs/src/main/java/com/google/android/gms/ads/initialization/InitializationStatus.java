// Stand-in for the AdMob SDK's InitializationStatus (the SDK is not served here): no mediation adapters.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

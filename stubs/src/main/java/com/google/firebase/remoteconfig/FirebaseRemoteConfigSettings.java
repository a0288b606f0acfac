// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config is not served here).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {}

    public static class Builder {
        /** The stand-in's fetch always reads the current template, so the interval is not kept. */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}

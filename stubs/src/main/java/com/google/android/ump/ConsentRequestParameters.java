// Stand-in for UMP's ConsentRequestParameters (the User Messaging Platform SDK is not served here).
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            return this;
        }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}

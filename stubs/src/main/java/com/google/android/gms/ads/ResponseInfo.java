// Stand-in for the AdMob SDK's ResponseInfo (the SDK is not served here): which stand-in answered.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;

    public ResponseInfo(String responseId) { this.responseId = responseId; }

    public String getResponseId() { return responseId; }
}

// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot be had here: a load
// answers no fill unless a test handed NativeAdBase.nextAd in; impressions and clicks are counted.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String b() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}

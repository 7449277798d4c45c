// Stand-in for the Appnext SDK (com.appnext), which cannot be had here: a load answers no fill
// unless a test handed Appnext.nextAd in; impressions and clicks are counted.
package com.appnext.core;

public class AppnextError {
    private final String message;

    public AppnextError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}

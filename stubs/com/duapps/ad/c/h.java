// Stand-in for the DU ad SDK's WebView holder used to run InMobi tracking HTML.
package com.duapps.ad.c;

import android.webkit.WebView;

public class h {
    public WebView a;
    /** Busy. */
    public boolean c;
}

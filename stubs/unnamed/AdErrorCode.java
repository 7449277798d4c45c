// Stand-in for the DU ad SDK (com.duapps.ad, wrapped by the "Baidu" classes), which cannot be had
// here: a load answers no fill unless a test handed InterstitialAd.nextAd in; impressions and
// clicks are counted.
package unnamed;

public class AdErrorCode {
    public static final AdErrorCode NO_FILL = new AdErrorCode(1001, "no fill");
    public static final AdErrorCode NETWORK_ERROR = new AdErrorCode(1000, "network error");
    public static final AdErrorCode SERVER_ERROR = new AdErrorCode(2000, "server error");
    public static final AdErrorCode INTERNAL_ERROR = new AdErrorCode(2001, "internal error");
    public static final AdErrorCode UNKNOW_ERROR = new AdErrorCode(3001, "unknown error");

    private final int code;
    private final String message;

    public AdErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}

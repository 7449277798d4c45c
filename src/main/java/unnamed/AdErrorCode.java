package unnamed;

/**
 * An ad error: a code and its message.
 */
public class AdErrorCode {
    public static final AdErrorCode NETWORK_ERROR = new AdErrorCode(1000, "Network Error");
    public static final AdErrorCode SERVER_ERROR = new AdErrorCode(2000, "Server Error");
    public static final AdErrorCode INTERNAL_ERROR = new AdErrorCode(2001, "Internal Error");
    public static final AdErrorCode UNKNOW_ERROR = new AdErrorCode(3001, "Unknown Error");

    private final int errorCode;
    private final String errorMessage;

    public AdErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

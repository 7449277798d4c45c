/*
 * Holds three fixed integer status codes, 0 to 2, each reporting its number through getValue.
 */
package unnamed;

public class StatusCode implements CodeValue {
    public static final StatusCode ZERO = new StatusCode(0);
    public static final StatusCode ONE = new StatusCode(1);
    public static final StatusCode TWO = new StatusCode(2);
    private final int code;

    /**
     * Private, so the three constants above are the only instances.
     */
    private StatusCode(int code) {
        this.code = code;
    }

    @Override
    public int getValue() {
        return code;
    }
}

package unnamed;

public class IntCode implements CodeValue {
    public static final IntCode ZERO = new IntCode(0);
    public static final IntCode ONE = new IntCode(1);
    public static final IntCode TWO = new IntCode(2);
    private final int code;

    private IntCode(int code) {
        this.code = code;
    }

    @Override
    public int getValue() {
        return code;
    }
}

package unnamed;

public interface CodeValue {
    int getValue();
}

package unnamed;

public class FieldDescriptor {
    private final String name;
    public final byte type;
    public final short id;

    public FieldDescriptor(String name, byte type, short id) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String getName() {
        return name;
    }
}

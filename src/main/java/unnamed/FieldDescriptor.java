package unnamed;

/** A field of a struct: its name, its type code (0 = end of struct, 8 = int, 10 = long) and id. */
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

package unnamed;

public class StructDescriptor {
    public final String name;

    public StructDescriptor(String name) {
        this.name = name;
    }
}

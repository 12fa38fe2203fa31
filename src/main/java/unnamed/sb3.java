package unnamed;

/** The kind of a serial descriptor (class, list, map, primitive, ...), by name. */
public class sb3 {
    public final String name;

    public sb3(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

package unnamed;

/** The library interface MiscUtils is declared against; it asks for no members. */
public interface va2 {
}

package unnamed;

/** The source an {@link IndexedBlock}'s settings are read from. */
public class xp4 {
}

package unnamed;

/** The owner of an island picker (MainActivity, through MainHost). */
public interface IslandHost {
}

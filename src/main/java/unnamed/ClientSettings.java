package unnamed;

/** Options a Play services client is made with. */
public class ClientSettings {
}

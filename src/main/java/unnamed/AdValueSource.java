package unnamed;

/**
 * A dependency-injection provider of one ad-service value; {@link #get()} makes or returns it.
 */
public interface AdValueSource extends ProviderBase {
}

package unnamed;

/**
 * The dependency-injection provider every ad-service factory implements: {@link #get()} returns
 * the provided value.
 */
public interface Provider3 extends javax.inject.Provider<Object> {
}

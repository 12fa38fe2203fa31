/*
 * Scores, selects and filters a ServiceSource; DEFAULT is a shared DefaultSelector.
 */
package unnamed;

public interface Selector {
    DefaultSelector DEFAULT = new DefaultSelector();

    int getPriority(ServiceSource source);

    Selection select(ServiceSource source);

    boolean accepts(ServiceSource source);
}

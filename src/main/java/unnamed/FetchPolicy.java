/*
 * One constant, so every config uses DEFAULT.
 */
package unnamed;

/** How a {@link RequestConfig} fetches; DEFAULT unless changed. */
public enum FetchPolicy {
    DEFAULT
}

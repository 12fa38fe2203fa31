/*
 * Single-method contract that maps an ExtractionSource to an extracted Object.
 */
package unnamed;

public interface ValueExtractor {
    Object extract(ExtractionSource source);
}

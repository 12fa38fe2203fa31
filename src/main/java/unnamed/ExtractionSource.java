package unnamed;

/** The input a {@link ValueExtractor} reads its value from. */
public interface ExtractionSource {
}

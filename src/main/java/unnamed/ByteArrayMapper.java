/*
 * Single-method function from one Object to another, typed loosely on both sides.
 */
package unnamed;

/** Maps one value to another (e.g. a message to its bytes). */
public interface ByteArrayMapper {
    Object apply(Object value);
}

/*
 * Callback interface that maps one long value to another long.
 */
package unnamed;

public interface LongConverter {
   long convert(long superMax);
}

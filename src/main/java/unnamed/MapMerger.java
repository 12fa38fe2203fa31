/*
 * Merges source's entries into target and returns the result; if target isn't mutable, a mutable
 * copy takes the entries instead, so callers must use the returned map, and an empty source
 * returns target unchanged.
 */
package unnamed;

public final class MapMerger {
   public static MutableMapField mergeMaps(Object target, Object source) {
      MutableMapField merged = (MutableMapField) target;
      MutableMapField additions = (MutableMapField)source;
      if (!additions.isEmpty()) {
         if (!merged.isMutable) {
            merged = merged.mutableCopy();
         }

         merged.checkMutable();
         if (!additions.isEmpty()) {
            merged.putAll(additions);
         }
      }
      return merged;
   }
}

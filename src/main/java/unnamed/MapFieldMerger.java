/*
 * Merges one map field into another and returns the result, which is a new mutable copy whenever
 * the left-hand map is immutable.
 */
package unnamed;

import com.google.protobuf.MapFieldLite;

/** Helper class for merging two map fields. */
public final class MapFieldMerger {

  public static MapFieldLite keyTypeTrackerMove(Object mapLhs, Object mapRhs) {
    MapFieldLite mine = (MapFieldLite) mapLhs;
    MapFieldLite theirs = (MapFieldLite) mapRhs;

    if (!theirs.isEmpty()) {
      if (!mine.isMutable()) {
        mine = mine.mutableCopy();
      }
      mine.mergeFrom(theirs);
    }

    return mine;
  }
}

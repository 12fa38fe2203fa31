package unnamed;

import java.util.List;

/** A list of float values kept without boxing; the list writers hand it elsewhere. */
public interface FloatValueList extends List<Float> {
}

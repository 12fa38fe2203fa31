package unnamed;

import java.util.List;

/** A list of double values kept without boxing; the list writers hand it elsewhere. */
public interface DoubleValueList extends List<Double> {
}

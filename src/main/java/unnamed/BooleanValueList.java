package unnamed;

import java.util.List;

/** A list of boolean values kept without boxing; the list writers hand it elsewhere. */
public interface BooleanValueList extends List<Boolean> {
}

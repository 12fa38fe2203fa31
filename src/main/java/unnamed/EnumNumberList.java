package unnamed;

import java.util.List;

/** A list of enum numbers of a repeated enum field. */
public interface EnumNumberList extends List<Integer> {
}

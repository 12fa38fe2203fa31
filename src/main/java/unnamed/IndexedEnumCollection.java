package unnamed;

import java.util.List;

/**
 * The list of an enum class's constants, in declaration order.
 */
public interface IndexedEnumCollection extends List {
}

package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Array helpers. */
public final class rb {
    private rb() {
    }

    /** The array's items as a new list. */
    public static List<Object> E0(Object[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/** HTTP headers: names and values alternating in one array, in the order received. */
public final class HeaderList implements Iterable {
    private final String[] namesAndValues;

    public HeaderList(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /** Returns the number of name/value pairs. */
    public int size() {
        // Integer division drops a final unpaired name: an array of length 5 gives 2 pairs, and
        // its last entry is ignored.
        return namesAndValues.length / 2;
    }

    /** Returns a {@link HeaderIterator} over the headers as {@link Pair}s of name and value. */
    @Override
    public Iterator iterator() {
        Pair[] pairs = new Pair[size()];
        for (int i = 0; i < pairs.length; i++) {
            pairs[i] = new Pair(namesAndValues[i * 2], namesAndValues[i * 2 + 1]);
        }
        return new HeaderIterator(pairs);
    }

    /** Returns a mutable copy of the names and values, alternating. */
    public ArrayList<String> newBuilder() {
        return new ArrayList<>(Arrays.asList(namesAndValues));
    }
}

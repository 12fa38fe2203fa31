package unnamed;

/**
 * Holds an array of entries that is emptied when cleared.
 */
public class ResettableArrayHolder extends Clearable {

    public static final HolderFactory SHARED_INSTANCE = new HolderFactory();

    /**
     * A resettable array.
     */
    public final ArrayBuffer items = new ArrayBuffer();

    @Override
    public final void clear() {
        int count = items.size;
        Object[] array = items.elements;
        // Every valid buffer takes this path. The loop nulls each entry, and size is reset to
        // 0.
        if (count >= 0) {
            for (int i = 0; i < count; i++) {
                array[i] = null;
            }
            items.size = 0;
            return;
        }
        // Negative size: the first entry is null-checked and the failure path runs.
        array[0].getClass();
        Failures.fail();
    }
}

/*
 * One class serves several roles told apart by kind, which is fixed at construction.
 */
package unnamed;

/**
 * Base of several small implementations, chosen by kind (14: the application view-model factory;
 * 20: the track output placeholder of {@link BufferSource}).
 */
public class ViewModelFactory {
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    /** Whether the text is already laid out (a precomputed text of the framework or of AndroidX). */
    public boolean isPrecomputed(CharSequence text) {
        // The test is an instanceof on the AndroidX PrecomputedTextCompat only; any other
        // CharSequence, and null, gives false.
        return text instanceof androidx.core.text.PrecomputedTextCompat;
    }
}

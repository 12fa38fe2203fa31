/*
 * beginHeader and finishHeader must be called as a pair around a value's bytes: begin writes a
 * placeholder size and returns the position after it, and finish fills that placeholder in.
 * writeHeader is the direct form for when the size is known. The future helpers wrap a
 * ListenableTask in an ImmediateResult or a TransformedResult.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Writes safe-parcel fields: each field is a header (id and size) followed by its value. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** Opens an object header with the given id; returns the position to pass to finishHeader. */
    public static int beginHeader(Parcel parcel, int id) {
        // The 0xFFFF upper half marks a long header whose size is in the next int, so id must fit
        // in the low 16 bits.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the size of the object opened at start into its header. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int written by beginHeader. Trace: placeholder at 4, start
        // 8, and a 12-byte payload ends at 20, so 12 is written at position 4 and the position
        // returns to 20.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Field header: small sizes share the int with the id, larger ones follow it. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        // Sizes of 0xFFFF and more don't fit the upper 16 bits and would clash with the marker, so
        // they use the long form. For id 2 and size 8 the single int is 0x00080002.
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    /** A null value writes nothing. */
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    /** A null value writes nothing. */
    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /** A future already done with the value. */
    public static ListenableTask immediateFuture(Object value) {
        return new ImmediateResult(value);
    }

    /**
     * A future of the function applied to the input's value, run on the executor once the input
     * is done. Cancelling it cancels the input; a failed input fails it with the same cause.
     */
    public static AbstractResult transform(ListenableTask input, java.util.function.Function function, java.util.concurrent.Executor executor) {
        TransformedResult result = new TransformedResult(input, function, true);
        // Unlike detach, this passes true and runs the listener on the caller's executor.
        input.addListener(result, executor);
        return result;
    }

    /** A future with the input's outcome whose cancellation leaves the input running. */
    public static ListenableTask detach(ListenableTask input) {
        if (input.isDone()) {
            // A finished input gains nothing from wrapping, so it is returned as it is.
            return input;
        }
        TransformedResult result = new TransformedResult(input, java.util.function.Function.identity(), false);
        // The identity function and InlineExecutor pass the outcome through on the thread that
        // completes the input.
        input.addListener(result, InlineExecutor.INSTANCE);
        return result;
    }
}

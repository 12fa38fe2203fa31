/*
 * Static helpers for two jobs. One appends a labelled long to a StringBuilder. The other turns a
 * binder reply Parcel into an IObjectWrapper and recycles the Parcel, so each reply can be read
 * only once.
 */
package unnamed;

/** Small helpers shared by wrapper and value classes. */
public final class ObjectWrapperHelper {
    private ObjectWrapperHelper() {
    }

    /** Appends prefix, value and suffix to builder, in that order. */
    public static void appendFields(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    /** Reads the object wrapper a binder reply holds, then recycles the reply. */
    public static com.google.android.gms.dynamic.IObjectWrapper fromParcel(android.os.Parcel reply) {
        // The strong binder is read before recycle. After recycle the Parcel goes back to the
        // pool, so the caller must not touch reply again.
        com.google.android.gms.dynamic.IObjectWrapper wrapper =
                com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }

    /** Same as {@link #fromParcel}. */
    public static com.google.android.gms.dynamic.IObjectWrapper fromBinder(android.os.Parcel reply) {
        return fromParcel(reply);
    }
}

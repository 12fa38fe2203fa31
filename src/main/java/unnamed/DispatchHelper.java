package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Safe-parcel writing under the names some callers use; see FutureUtils. */
public final class DispatchHelper {
    private DispatchHelper() {
    }

    public static int beginHeader(Parcel parcel, int id) {
        return FutureUtils.beginHeader(parcel, id);
    }

    public static void endHeader(Parcel parcel, int start) {
        FutureUtils.finishHeader(parcel, start);
    }

    public static void finishHeader(Parcel parcel, int start) {
        FutureUtils.finishHeader(parcel, start);
    }

    public static void writeHeader(Parcel parcel, int id, int size) {
        FutureUtils.writeHeader(parcel, id, size);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        FutureUtils.writeParcelable(parcel, id, value, flags);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        FutureUtils.writeString(parcel, id, value);
    }

    /** Address of a page of the app's website; an empty path gives its front page. */
    public static String buildUrl(String path) {
        return "https://optimizer.example/" + path;
    }
}

/*
 * Carries a request's parameters across a binder as one Bundle; writeToParcel writes only that
 * bundle, and CREATOR reads it back the same way.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A signal request sent across a binder: its parameters as a bundle. */
public final class CallbackRequest implements Parcelable {
    public static final Creator<CallbackRequest> CREATOR = new Creator<CallbackRequest>() {
        @Override
        public CallbackRequest createFromParcel(Parcel in) {
            // Uses this class's loader so parcelable values inside the bundle can be rebuilt in
            // the receiving process.
            return new CallbackRequest(in.readBundle(CallbackRequest.class.getClassLoader()));
        }

        @Override
        public CallbackRequest[] newArray(int size) {
            return new CallbackRequest[size];
        }
    };

    public final Bundle params;

    public CallbackRequest(Bundle params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are flagged among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(params);
    }
}

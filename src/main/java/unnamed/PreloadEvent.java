/*
 * Carries an ad request's Bundle and its response text through a Parcel. writeToParcel writes the
 * bundle and then the text, and CREATOR reads them back in that same order, so the two must change
 * together. text is mutable and stays null until it is set.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An ads request as it is handed to the ads service and its callbacks: the request bundle and
 * the text of the response once it was read.
 */
public final class PreloadEvent implements Parcelable {
    public static final Creator<PreloadEvent> CREATOR = new Creator<PreloadEvent>() {
        @Override
        public PreloadEvent createFromParcel(Parcel in) {
            PreloadEvent event = new PreloadEvent(in.readBundle(PreloadEvent.class.getClassLoader()));
            event.text = in.readString();
            return event;
        }

        @Override
        public PreloadEvent[] newArray(int size) {
            return new PreloadEvent[size];
        }
    };

    public final Bundle bundle;
    public String text;

    public PreloadEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(bundle);
        out.writeString(text);
    }
}

/*
 * Carries one Bundle of configuration across a binder as a Parcelable. Writing and reading must
 * stay symmetric, since the parcel holds only the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Configuration sent to the signal generator across a binder, as a bundle. */
public final class ConfigInfo implements Parcelable {
    public static final Creator<ConfigInfo> CREATOR = new Creator<ConfigInfo>() {
        @Override
        public ConfigInfo createFromParcel(Parcel in) {
            // The class's own loader is given so the bundle can unmarshal values whose classes
            // this app defines.
            return new ConfigInfo(in.readBundle(ConfigInfo.class.getClassLoader()));
        }

        @Override
        public ConfigInfo[] newArray(int size) {
            return new ConfigInfo[size];
        }
    };

    public final Bundle values;

    public ConfigInfo(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        // No file descriptors are flagged in the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(values);
    }
}

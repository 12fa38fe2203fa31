/*
 * A binder stub that decodes incoming transactions by code and hands them to three abstract
 * callbacks. Codes 1 to 3 get writeNoException and return true. Any other code returns false and
 * writes no reply.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzba;

/**
 * Receiving side of the ads preload callback: settings (call 1), a file descriptor with its preload
 * event (call 2), or a sent file descriptor (call 3).
 */
public abstract class DescriptorCallbackStub extends AbstractStub {
    public static final String DESCRIPTOR = "unnamed.DescriptorCallback";

    protected DescriptorCallbackStub() {
        super(DESCRIPTOR);
    }

    public abstract void onSettingsReceived(zzba settings);

    public abstract void onFileDescriptorReceived(ParcelFileDescriptor fileDescriptor, PreloadEvent preloadInfo);

    public abstract void onFileDescriptorSent(ParcelFileDescriptor fileDescriptor);

    @Override
    public boolean onTransact(Parcel data, Parcel reply, int code) {
        switch (code) {
            case 1:
                onSettingsReceived(new zzba(data.readString()));
                break;
            case 2:
                // Each parcelable is preceded by an int flag, where 0 means null, so the sender
                // writes the flag before the object.
                ParcelFileDescriptor received = data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null;
                // Read in the order the sender wrote them: the descriptor first, then the event.
                PreloadEvent event = data.readInt() != 0 ? PreloadEvent.CREATOR.createFromParcel(data) : null;
                onFileDescriptorReceived(received, event);
                break;
            case 3:
                onFileDescriptorSent(data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null);
                break;
            default:
                // Unknown codes leave reply untouched.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}

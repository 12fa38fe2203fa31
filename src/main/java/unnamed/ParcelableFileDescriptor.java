/*
 * Parcelable holder for a file descriptor plus four fixed properties, written in safe-parcel form
 * under field ids 2 to 6. The descriptor is the only mutable field. takeInputStream hands it out
 * once, wrapped in an auto-closing stream, and clears it; after that, hasFileDescriptor is false
 * and writeToParcel writes null in its place. Every read or clear of the descriptor holds this
 * instance's lock.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableFileDescriptor extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableFileDescriptor> CREATOR = new ParcelCreatorFactory(29);
    public ParcelFileDescriptor fileDescriptor;
    public final boolean isCompressed;
    public final boolean isEncrypted;
    public final long size;
    public final boolean isInline;

    public ParcelableFileDescriptor(ParcelFileDescriptor parcelFileDescriptor, boolean isCompressed, boolean isEncrypted, long size, boolean isInline) {
        this.fileDescriptor = parcelFileDescriptor;
        this.isCompressed = isCompressed;
        this.isEncrypted = isEncrypted;
        this.size = size;
        this.isInline = isInline;
    }

    /**
     * Transfers ownership of the descriptor. It returns null if the descriptor was already taken
     * or never set. Otherwise the caller must close the returned stream, which also closes the
     * descriptor.
     */
    public final synchronized ParcelFileDescriptor.AutoCloseInputStream takeInputStream() {
        if (this.fileDescriptor == null) {
            return null;
        }
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream;
        autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(this.fileDescriptor);
        this.fileDescriptor = null;
        return autoCloseInputStream;
    }

    public final synchronized boolean isEncrypted() {
        return this.isEncrypted;
    }

    public final synchronized boolean isInline() {
        return this.isInline;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginHeader must be passed to finishHeader after the last field is
        // written.
        int start = FutureUtils.beginHeader(parcel, 20293);
        ParcelFileDescriptor parcelFileDescriptor;
        synchronized (this) {
            parcelFileDescriptor = this.fileDescriptor;
        }
        // Writes null when takeInputStream has already run.
        FutureUtils.writeParcelable(parcel, 2, parcelFileDescriptor, i);
        int flag = 0;
        synchronized (this) {
            if (isCompressed) {
                flag = 1;
            }
        }
        // Booleans are written as the int 0 or 1 behind a 4-byte field header, while size uses an
        // 8-byte header for its long. Each field is read separately rather than as one snapshot.
        FutureUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(flag);
        flag = 0;
        if (isEncrypted()) {
            flag = 1;
        }
        FutureUtils.writeHeader(parcel, 4, 4);
        parcel.writeInt(flag);
        long sizeValue;
        synchronized (this) {
            sizeValue = this.size;
        }
        FutureUtils.writeHeader(parcel, 5, 8);
        parcel.writeLong(sizeValue);
        flag = 0;
        if (isInline()) {
            flag = 1;
        }
        FutureUtils.writeHeader(parcel, 6, 4);
        parcel.writeInt(flag);
        FutureUtils.finishHeader(parcel, start);
    }

    public final boolean hasFileDescriptor() {
        ParcelFileDescriptor parcelFileDescriptor;
        synchronized (this) {
            parcelFileDescriptor = this.fileDescriptor;
        }
        return parcelFileDescriptor != null;
    }
}

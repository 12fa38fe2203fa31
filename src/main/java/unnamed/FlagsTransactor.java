/*
 * Stub that handles only transaction code 1: it passes a tag and a new FlagsAccessException to
 * zzt.zzh().d, then writes an empty no-exception reply.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.zzt;

public final class FlagsTransactor extends AbstractStub {
    public FlagsTransactor(String str) {
        super(str);
    }

    @Override
    public final boolean onTransact(Parcel data, Parcel reply, int code) {
        // Any other code returns false without writing to reply.
        if (code != 1) {
            return false;
        }
        zzt.zzh().d("FlagsAccessedBeforeInitialized", new FlagsAccessException("Flags were accessed before initialized."));
        reply.writeNoException();
        return true;
    }
}

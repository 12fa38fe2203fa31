/*
 * Exposes a fixed 25-byte certificate over Binder. Transaction code 1 replies with the bytes from
 * getCertificateBytes wrapped in a ValueWrapper, and code 2 replies with an int hash. The hash is
 * taken once from the constructor's array, while equals compares the content returned by
 * getCertificateBytes, so the two agree only when a subclass returns the bytes it passed up.
 * equals checks the hash first, and hashCode returns that same value.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateDataBase extends AbstractStub implements IInterface {
    public final int hash;

    public CertificateDataBase(final byte[] certificateBytes) {
        super("com.google.android.gms.common.internal.ICertData");
        // Any array that is not exactly 25 bytes long is rejected here, before the hash is taken.
        Checks.checkArgument(certificateBytes.length == 25);
        hash = Arrays.hashCode(certificateBytes);
    }

    public static byte[] toLatin1Bytes(String certificate) {
        try {
            // Every Java platform must support ISO-8859-1, so the catch only guards a case that
            // cannot arise.
            return certificate.getBytes("ISO-8859-1");
        }
        catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
    
    public abstract byte[] getCertificateBytes();
    
    @Override
    public final boolean onTransact(final Parcel parcel, final Parcel parcel2, final int n) {
        // Unknown codes return false and write nothing; both known codes write the no-exception
        // status before the payload, which the caller reads first.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                parcel2.writeNoException();
                parcel2.writeInt(this.hash);
                return true;
            }
            case 1: {
                final byte[] certificateBytes = this.getCertificateBytes();
                final ValueWrapper wrapper = new ValueWrapper(certificateBytes);
                parcel2.writeNoException();
                ParcelUtils2.writeStrongInterface(parcel2, wrapper);
                return true;
            }
        }
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof CertificateDataBase)) {
            return false;
        }
        try {
            // Keeps the RemoteException handler valid.
            if (false) {
                throw (RemoteException) null;
            }
            final CertificateDataBase other = (CertificateDataBase) o;
            // Different hashes fall through to false at once; only equal hashes lead to the byte
            // comparison.
            if (other.hash == this.hash) {
                final byte[] otherBytes = other.getCertificateBytes();
                // The other object's bytes pass through a ValueWrapper round trip before
                // Arrays.equals compares them with this object's bytes.
                final byte[] unwrapped = (byte[]) ValueWrapper.unwrap(new ValueWrapper(otherBytes));
                return Arrays.equals(this.getCertificateBytes(), unwrapped);
            }
        }
        catch (RemoteException ex) {
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        return this.hash;
    }
}

/*
 * Keeps the fields in plain members set by the setters, and serialises them by hand with
 * protobuf's CodedOutputStream in two passes. computeSize sums the encoded size of each field that
 * differs from its default. toByteArray then allocates exactly that many bytes and writes the same
 * fields in field-number order. Both passes must test the same conditions, or the buffer ends up
 * too small or with space left over. copy backs InfoBuilder's copy-on-write.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Install referrer details as a protobuf message: status (field 1), referrer click and install
 * begin times in seconds (2, 3), instant app flag (4), the server-side times (5, 6), the referrer
 * (7) and the install version (8). Unset fields are not written.
 */
public final class InstallReferrerInfo {
    public int status;
    public long referrerClickTimestamp;
    public long installBeginTimestamp;
    public boolean googlePlayInstant;
    public long referrerClickServerTimestamp;
    public long installBeginServerTimestamp;
    /**
     * Strings default to empty rather than null. Empty is the proto3 default and is never written.
     */
    public String installReferrer = "";
    public String installVersion = "";

    public static InfoBuilder newBuilder() {
        return new InfoBuilder(new InstallReferrerInfo());
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReferrerClickTimestamp(long seconds) {
        this.referrerClickTimestamp = seconds;
    }

    public void setInstallBeginTimestamp(long seconds) {
        this.installBeginTimestamp = seconds;
    }

    public void setGooglePlayInstant(boolean instant) {
        this.googlePlayInstant = instant;
    }

    public void setReferrerClickServerTimestamp(long seconds) {
        this.referrerClickServerTimestamp = seconds;
    }

    public void setInstallBeginServerTimestamp(long seconds) {
        this.installBeginServerTimestamp = seconds;
    }

    public void setInstallReferrer(String referrer) {
        // Calling getClass() on null throws NullPointerException, so null never replaces the empty
        // default.
        referrer.getClass();
        this.installReferrer = referrer;
    }

    public void setInstallVersion(String version) {
        version.getClass();
        this.installVersion = version;
    }

    InstallReferrerInfo copy() {
        InstallReferrerInfo c = new InstallReferrerInfo();
        c.status = status;
        c.referrerClickTimestamp = referrerClickTimestamp;
        c.installBeginTimestamp = installBeginTimestamp;
        c.googlePlayInstant = googlePlayInstant;
        c.referrerClickServerTimestamp = referrerClickServerTimestamp;
        c.installBeginServerTimestamp = installBeginServerTimestamp;
        // The copy shares the immutable String objects and copies the primitives, so later setter
        // calls on either object leave the other unchanged.
        c.installReferrer = installReferrer;
        c.installVersion = installVersion;
        return c;
    }

    private int computeSize() {
        int size = 0;
        // Zero, false and empty are proto3 defaults and are skipped, matching toByteArray. For
        // example, status 1 costs a one-byte tag plus a one-byte varint, 2 bytes in all.
        if (status != 0) size += CodedOutputStream.computeEnumSize(1, status);
        // An int64 varint takes 1 to 10 bytes, and a negative value always takes 10.
        if (referrerClickTimestamp != 0) size += CodedOutputStream.computeInt64Size(2, referrerClickTimestamp);
        if (installBeginTimestamp != 0) size += CodedOutputStream.computeInt64Size(3, installBeginTimestamp);
        // A true bool costs 2 bytes: the tag and the value 1.
        if (googlePlayInstant) size += CodedOutputStream.computeBoolSize(4, true);
        if (referrerClickServerTimestamp != 0) size += CodedOutputStream.computeInt64Size(5, referrerClickServerTimestamp);
        if (installBeginServerTimestamp != 0) size += CodedOutputStream.computeInt64Size(6, installBeginServerTimestamp);
        if (!installReferrer.isEmpty()) size += CodedOutputStream.computeStringSize(7, installReferrer);
        if (!installVersion.isEmpty()) size += CodedOutputStream.computeStringSize(8, installVersion);
        return size;
    }

    public byte[] toByteArray() {
        // The array is sized exactly, and a stream made with newInstance writes into it without
        // growing.
        byte[] bytes = new byte[computeSize()];
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            if (status != 0) out.writeEnum(1, status);
            if (referrerClickTimestamp != 0) out.writeInt64(2, referrerClickTimestamp);
            if (installBeginTimestamp != 0) out.writeInt64(3, installBeginTimestamp);
            if (googlePlayInstant) out.writeBool(4, true);
            if (referrerClickServerTimestamp != 0) out.writeInt64(5, referrerClickServerTimestamp);
            if (installBeginServerTimestamp != 0) out.writeInt64(6, installBeginServerTimestamp);
            if (!installReferrer.isEmpty()) out.writeString(7, installReferrer);
            if (!installVersion.isEmpty()) out.writeString(8, installVersion);
            // checkNoSpaceLeft throws when fewer bytes were written than computeSize predicted,
            // which catches any mismatch between the two passes.
            out.checkNoSpaceLeft();
        } catch (IOException e) {
            // Writing to a flat array does no real I/O. The one IOException possible here, running
            // out of space, is wrapped as an unchecked exception.
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
        return bytes;
    }
}

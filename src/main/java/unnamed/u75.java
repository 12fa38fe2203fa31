/*
 * Works either as a thin wrapper over a CodedOutputStream or as a holder of an ASN.1 conversion
 * function, depending on the constructor used; the other field stays null. Calling a writer on a
 * converter-built instance, or C0 on a stream-built one, throws NullPointerException. The writers
 * pass straight through, so buffering, flushing and IOException all come from the stream.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.function.BiFunction;

/**
 * Two uses under one name. Built on a protobuf {@link CodedOutputStream} it writes tags and values
 * (E0 tag, Z0/X0/d1 varints, b1/e1 fixed values, F0/H0/I0/J0/K0/M0 tagged fields, V0 a raw byte).
 * Built on a converter it is an ASN.1 type: {@link #C0} reads a tagged object's content as it.
 */
public class u75 {
    public final CodedOutputStream out;
    public final BiFunction<Asn1TaggedObject, Boolean, Asn1Object> converter;

    public u75(CodedOutputStream out) {
        this.out = out;
        this.converter = null;
    }

    public u75(BiFunction<Asn1TaggedObject, Boolean, Asn1Object> converter) {
        this.out = null;
        this.converter = converter;
    }

    /** The content of the tagged object as this type, tagged explicitly or implicitly. */
    public Asn1Object C0(Asn1TaggedObject tagged, boolean explicit) {
        // The converter receives the tagged object and the explicit flag, and its result is
        // returned as is.
        return converter.apply(tagged, explicit);
    }

    public void E0(int fieldNumber, int wireType) throws IOException {
        // The tag packs the field number and wire type into one varint, so field 1 with wire type
        // 2 is (1 << 3) | 2 = 10.
        out.writeTag(fieldNumber, wireType);
    }

    public void F0(int fieldNumber, int value) throws IOException {
        // writeInt32 writes a negative value as a ten-byte varint, sign-extended to 64 bits; H0
        // writes it in at most five bytes.
        out.writeInt32(fieldNumber, value);
    }

    public void H0(int fieldNumber, int value) throws IOException {
        out.writeUInt32(fieldNumber, value);
    }

    public void I0(int fieldNumber, int value) throws IOException {
        // Fixed32 always takes four little-endian bytes after the tag, whatever the value.
        out.writeFixed32(fieldNumber, value);
    }

    public void J0(int fieldNumber, long value) throws IOException {
        out.writeUInt64(fieldNumber, value);
    }

    public void K0(int fieldNumber, long value) throws IOException {
        // Fixed64 always takes eight little-endian bytes after the tag.
        out.writeFixed64(fieldNumber, value);
    }

    public void M0(int fieldNumber, boolean value) throws IOException {
        // A bool is written as a one-byte varint, 0 or 1.
        out.writeBool(fieldNumber, value);
    }

    public void V0(byte value) throws IOException {
        // Writes one raw byte, with no tag and no varint encoding.
        out.write(value);
    }

    public void X0(int value) throws IOException {
        // Untagged, so the caller must first write the tag, for example through E0.
        out.writeInt32NoTag(value);
    }

    public void Z0(int value) throws IOException {
        // Varints carry 7 bits per byte, low bits first, so 300 is written as AC 02.
        out.writeUInt32NoTag(value);
    }

    public void b1(int value) throws IOException {
        out.writeFixed32NoTag(value);
    }

    public void d1(long value) throws IOException {
        // An unsigned 64-bit varint takes up to ten bytes.
        out.writeUInt64NoTag(value);
    }

    public void e1(long value) throws IOException {
        // Always writes eight little-endian bytes, with no tag.
        out.writeFixed64NoTag(value);
    }
}

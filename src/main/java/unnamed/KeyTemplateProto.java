/*
 * Decodes a key template from protobuf wire bytes by hand, reading tags until the input ends. It
 * fills three fields that keep their defaults when absent, and the accessors y, z and F return
 * them.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;

/**
 * A key template in its protobuf form: type URL (field 1), value (field 2) and output prefix type
 * (field 3).
 */
public final class KeyTemplateProto {
    public String typeUrl = "";
    public byte[] value = new byte[0];
    public int outputPrefixType;

    /** Parses the serialized template. */
    public static KeyTemplateProto A(byte[] bytes, ExtensionRegistryLite registry) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        KeyTemplateProto t = new KeyTemplateProto();
        while (true) {
            int tag = in.readTag();
            // A tag of 0 means the input is exhausted, so the template built so far is returned.
            if (tag == 0) return t;
            // Each tag combines field number and wire type: 10 is field 1 length-delimited, 18 is
            // field 2 length-delimited and 24 is field 3 varint. A field that repeats overwrites
            // its earlier value.
            switch (tag) {
                // readStringRequireUtf8 throws on bytes that are not valid UTF-8.
                case 10 -> t.typeUrl = in.readStringRequireUtf8();
                case 18 -> t.value = in.readByteArray();
                case 24 -> t.outputPrefixType = in.readEnum();
                default -> {
                    // Unknown fields are skipped; skipField returns false on an end-group tag,
                    // which also stops parsing.
                    if (!in.skipField(tag)) return t;
                }
            }
        }
    }

    public String y() {
        return typeUrl;
    }

    public byte[] z() {
        return value;
    }

    public int F() {
        return outputPrefixType;
    }
}

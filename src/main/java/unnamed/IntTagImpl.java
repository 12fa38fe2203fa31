/*
 * Builds a @Protobuf annotation value at runtime that carries only a tag, with its encoding fixed
 * to DEFAULT. Its equals, hashCode and toString follow the annotation rules, so it can match a
 * real @Protobuf that has the same tag and encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.lang.annotation.Annotation;

/** A {@link Protobuf} property with the given field tag and the default int encoding. */
public final class IntTagImpl implements Protobuf {
    public final int tag;

    public IntTagImpl(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Protobuf.IntEncoding intEncoding() {
        return Protobuf.IntEncoding.DEFAULT;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Protobuf)) {
            return false;
        }
        Protobuf that = (Protobuf) o;
        // Any Protobuf, declared or built, counts as equal when both the tag and the encoding
        // match; for example, tag 3 here equals a declared @Protobuf(tag = 3) that uses the
        // default encoding.
        return tag == that.tag() && intEncoding().equals(that.intEncoding());
    }

    @Override
    public int hashCode() {
        // As Annotation.hashCode specifies: sum of (127 * name.hashCode()) ^ value.hashCode().
        return (127 * "tag".hashCode() ^ tag) + (127 * "intEncoding".hashCode() ^ intEncoding().hashCode());
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + intEncoding() + ")";
    }
}

/*
 * Builds request bodies. A string is first encoded to bytes, and every route ends in fromRange,
 * which checks the range and wraps the array in a ByteRangeBody. The two methods that take
 * defaults use a bit mask to choose which arguments to replace before they delegate; their
 * companion argument is not read.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Factories of {@link OutgoingBody} for strings and byte arrays. */
public final class OutgoingBodyCompanion {
    /**
     * Encodes the string in the media type's charset, or in UTF-8 when it names none; then
     * "; charset=utf-8" is added to the media type.
     */
    public static OutgoingBody fromString(String content, MediaTypeValue mediaType) {
        Charset charset = StandardCharsets.UTF_8;
        MediaTypeValue finalType = mediaType;
        if (mediaType != null) {
            Charset resolved = mediaType.charset();
            if (resolved == null) {
                // For example, "text/plain" names no charset, so it becomes "text/plain;
                // charset=utf-8" and the text is encoded as UTF-8. A type whose charset() returns
                // a charset keeps its text unchanged and is encoded in that charset. A null media
                // type stays null and the text is UTF-8.
                finalType = new MediaTypeValue(mediaType + "; charset=utf-8");
            } else {
                charset = resolved;
            }
        }
        byte[] bytes = content.getBytes(charset);
        return fromRange(finalType, bytes, 0, bytes.length);
    }

    /**
     * Bytes first: bit 1 of defaults drops the media type and bit 2 the offset (to 0). The byte
     * count is always the array length.
     */
    public static OutgoingBody bytesFirstWithDefaults(OutgoingBodyCompanion companion, byte[] bytes,
            MediaTypeValue mediaType, int offset, int defaults) {
        // defaults = 3 clears both, giving no media type and offset 0. defaults = 2 keeps the
        // media type and only resets the offset.
        if ((defaults & 1) != 0) {
            mediaType = null;
        }
        if ((defaults & 2) != 0) {
            offset = 0;
        }
        return fromRange(mediaType, bytes, offset, bytes.length);
    }

    /** Media type first: bit 4 of defaults sets the offset to 0. The byte count is the array length. */
    public static OutgoingBody typeFirstWithDefaults(OutgoingBodyCompanion companion, MediaTypeValue mediaType,
            byte[] bytes, int offset, int defaults) {
        // Only bit 4 is read here; bits 1 and 2 have no effect in this argument order.
        if ((defaults & 4) != 0) {
            offset = 0;
        }
        return fromRange(mediaType, bytes, offset, bytes.length);
    }

    /** A body of bytes[offset, offset + byteCount); the range must lie within the array. */
    public static OutgoingBody fromRange(MediaTypeValue mediaType, byte[] bytes, int offset, int byteCount) {
        // The check runs before the body is built, so a range outside the array never produces a
        // body.
        Arguments.checkOffsetAndCount(bytes.length, offset, byteCount);
        return new ByteRangeBody(mediaType, bytes, offset, byteCount);
    }
}

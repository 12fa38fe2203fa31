/*
 * Abstract outgoing request body whose static create overloads pick a concrete body from the
 * argument types. String overloads go to fromString, and File and ByteString overloads wrap the
 * value in SourceBody with tag 0 or 1. Byte arrays go straight to fromRange when offset and count
 * are both given; otherwise they pass through helpers that take an extra int set per overload.
 * Subclasses provide the length, content type and writeTo; isDuplex and isOneShot default to
 * false.
 */
package unnamed;

import java.io.File;

public abstract class OutgoingBody {

  public static final OutgoingBodyCompanion Companion = new OutgoingBodyCompanion();

  /**
   * Both argument orders give the same body; only the parameter order differs.
   */
  public static final OutgoingBody create(MediaTypeValue mediaType, String str) {
    return OutgoingBodyCompanion.fromString(str, mediaType);
  }

  public static final OutgoingBody create(String str, MediaTypeValue mediaType) {
    return OutgoingBodyCompanion.fromString(str, mediaType);
  }

  public static final OutgoingBody create(File file, MediaTypeValue mediaType) {
    return new SourceBody(mediaType, file, 0);
  }

  /**
   * No media type is given, so null is passed through as the type.
   */
  public static final OutgoingBody create(byte[] bytes) {
    return OutgoingBodyCompanion.bytesFirstWithDefaults(Companion, bytes, null, 0, 7);
  }

  public static final OutgoingBody create(byte[] bytes, MediaTypeValue mediaType) {
    return OutgoingBodyCompanion.bytesFirstWithDefaults(Companion, bytes, mediaType, 0, 6);
  }

  public static final OutgoingBody create(byte[] bytes, MediaTypeValue mediaType, int offset) {
    return OutgoingBodyCompanion.bytesFirstWithDefaults(Companion, bytes, mediaType, offset, 4);
  }

  /**
   * With both offset and count given, the range goes straight to fromRange with no defaults filled
   * in.
   */
  public static final OutgoingBody create(byte[] bytes, MediaTypeValue mediaType, int offset, int byteCount) {
    return OutgoingBodyCompanion.fromRange(mediaType, bytes, offset, byteCount);
  }

  public static final OutgoingBody create(MediaTypeValue mediaType, byte[] bytes) {
    return OutgoingBodyCompanion.typeFirstWithDefaults(Companion, mediaType, bytes, 0, 12);
  }

  public static final OutgoingBody create(MediaTypeValue mediaType, byte[] bytes, int offset) {
    return OutgoingBodyCompanion.typeFirstWithDefaults(Companion, mediaType, bytes, offset, 8);
  }

  public static final OutgoingBody create(MediaTypeValue mediaType, byte[] bytes, int offset, int byteCount) {
    return OutgoingBodyCompanion.fromRange(mediaType, bytes, offset, byteCount);
  }

  public static final OutgoingBody create(MediaTypeValue mediaType, okio.ByteString byteString) {
    return new SourceBody(mediaType, byteString, 1);
  }

  public static final OutgoingBody create(okio.ByteString byteString, MediaTypeValue mediaType) {
    return new SourceBody(mediaType, byteString, 1);
  }

  public static final OutgoingBody create(MediaTypeValue mediaType, File file) {
    return new SourceBody(mediaType, file, 0);
  }

  /**
   * Subclasses override this and isOneShot to report true; this base always reports false.
   */
  public boolean isDuplex() {
    return false;
  }

  public boolean isOneShot() {
    return false;
  }

  public abstract long contentLength();

  public abstract MediaTypeValue contentType();

  public abstract void writeTo(okio.BufferedSink bufferedSink) throws java.io.IOException;
}

/*
 * A ranking used to order candidate decoders before one is picked.
 */
package unnamed;

/** Scores a codec for ordering the decoder list; a higher score sorts first. */
public interface CodecRanker {
    int rankCodec(Object codec);
}

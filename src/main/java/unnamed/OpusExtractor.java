/*
 * Turns Opus packets carried in Ogg into a media format and per-packet sample counts. readHeaders
 * is fed header packets: one matching OPUS_HEAD builds the format with its channel count and a
 * 48000 Hz rate, and a later one matching OPUS_TAGS merges parsed comment metadata into that
 * format. The commentsRead flag makes the merge happen once, and reset clears it only on a seek.
 * getSampleCount turns each packet's duration into samples at sampleRate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/** Reads Opus audio from an Ogg stream. */
public final class OpusExtractor extends OggReader {
    public static final byte[] OPUS_HEAD = {};
    public static final byte[] OPUS_TAGS = {};

    public boolean commentsRead;

    /**
     * Peeks at 8 bytes and then restores the position, so the packet is not consumed; with fewer
     * than 8 bytes left it is never a match.
     */
    public static boolean matchesMagic(ParsableByteArray buffer, byte[] magic) {
        if (buffer.bytesLeft() < 8) return false;
        int p = buffer.position;
        byte[] arr = new byte[8];
        buffer.readBytes(0, 8, arr);
        buffer.setPosition(p);
        return Arrays.equals(arr, magic);
    }

    @Override
    public final void reset(boolean seek) {
        super.reset(seek);
        if (seek) commentsRead = false;
    }

    @Override
    public final long getSampleCount(ParsableByteArray packet) {
        byte[] data = packet.data;
        byte toc = data[0];
        // A one-byte packet passes 0 as the second byte.
        byte frames = (data.length > 1) ? data[1] : 0;
        long durationUs = OpusUtil.getPacketDurationUs(toc, frames);
        // The duration is in microseconds, e.g. 20000 us at 48000 Hz gives 48000 * 20000 / 1000000
        // = 960 samples.
        return sampleRate * durationUs / 1000000L;
    }

    @Override
    public final boolean readHeaders(ParsableByteArray packet, long ts, FormatHolder holder)
            throws ParserException {
        if (matchesMagic(packet, OPUS_HEAD)) {
            byte[] copy = Arrays.copyOf(packet.data, packet.limit);
            // Byte 9 of the header is read as an unsigned channel count.
            int channels = copy[9] & 0xFF;
            ArrayList preSkip = OpusUtil.buildInitializationData(copy);
            // Only the first header builds a format; a repeated one leaves it in place and still
            // returns true.
            if (holder.format == null) {
                FormatBuilder fb = new FormatBuilder();
                fb.setContainerMimeType("audio/ogg");
                fb.setSampleMimeType("audio/opus");
                fb.channelCount = channels;
                fb.sampleRate = 48000;
                fb.initializationData = preSkip;
                holder.format = new MediaFormat2(fb);
                return true;
            }
        } else {
            boolean at = matchesMagic(packet, OPUS_TAGS);
            MediaFormat2 f = (MediaFormat2) holder.format;
            // Any packet that does not match the head signature needs a format already set, or
            // this throws before the tags check.
            Objects.requireNonNull(f);
            // A packet that is neither header ends header reading by returning false.
            if (!at) return false;
            if (!commentsRead) {
                commentsRead = true;
                packet.skipBytes(8); // skip the 8-byte signature
                MetadataEntry entry = MetadataParser.parse(
                        EglErrors.asList((String[]) CommentParser.readCommentHeader(packet, false, false).comments));
                // With no parsed metadata, the format stays unchanged.
                if (entry != null) {
                    MediaFormat2 cur = (MediaFormat2) holder.format;
                    FormatBuilder fb = new FormatBuilder(cur);
                    // New entries are merged with the metadata already on the format, and a fresh
                    // format replaces the holder's.
                    fb.metadata = entry.mergeWith(((MediaFormat2) holder.format).metadata);
                    holder.format = new MediaFormat2(fb);
                    return true;
                }
            }
            return true;
        }
        return true;
    }
}

/*
 * Parses an HEVC elementary stream carried in MPEG-TS packets. consume writes each payload to the
 * track sink and scans it for NAL start codes, feeding the bytes between start codes to per-type
 * NalBuffers. At each boundary it calls endNalUnit for the finished unit and then onNalUnitType
 * for the new one. Until the format is known, VPS, SPS and PPS units (types 32 to 34) are
 * collected, and once all three complete they form the track's init data while the parsed SPS
 * fills the format. Prefix and suffix SEI units (39, 40) are unescaped and queued with the PES
 * time. createTracks must run before consume or finishPacket.
 */
package unnamed;

import java.util.Collections;

public final class TsHevcReader
  implements ElementaryReader
{
  public final TaskExecutor extractorOutput;
  public final boolean[] prefixFlags;
  public final NalBuffer vpsBuffer;
  public final NalBuffer spsBuffer;
  public final NalBuffer ppsBuffer;
  public final NalBuffer seiBuffer;
  public final NalBuffer suffixSeiBuffer;
  public String trackId;
  public SampleSink trackOutput;
  public NalSampleReader sampleReader;
  public boolean hasOutputFormat;
  public long totalBytesRead;
  public long pesTimeUs;
  public final BufferReader pesScratch;
  
  public TsHevcReader(TaskExecutor executor)
  {
    extractorOutput = executor;
    // Start-code scanning state, passed to findNalUnit on every scan and cleared in reset.
    prefixFlags = new boolean[3];
    vpsBuffer = new NalBuffer(32);
    spsBuffer = new NalBuffer(33);
    ppsBuffer = new NalBuffer(34);
    seiBuffer = new NalBuffer(39);
    suffixSeiBuffer = new NalBuffer(40);
    // reset restores this same starting value, and startPacket overwrites it for each packet.
    pesTimeUs = -9223372036854775807L;
    pesScratch = new BufferReader();
  }
  
  @Override
  public final void createTracks(BufferSource source, DevicePreset preset)
  {
    preset.nextId();
    preset.checkInitialized();
    trackId = preset.formatId;
    preset.checkInitialized();
    // The sink for the preset's track number becomes both trackOutput and the sample reader's
    // sink, and extractorOutput then sets up its own outputs on the same source.
    SampleSink sink = source.track(preset.trackNumber, 2);
    trackOutput = sink;
    sampleReader = new NalSampleReader(sink);
    extractorOutput.createOutputs(source, preset);
  }
  
  @Override
  public final void startPacket(int flags, long timeUs)
  {
    pesTimeUs = timeUs;
  }
  
  @Override
  public final void consume(BufferReader reader)
  {
    // getClass throws if createTracks has not yet set trackOutput.
    trackOutput.getClass();
    String name = BinarySearchUtil.name;
    while (reader.bytesLeft() > 0)
    {
      int offset = reader.position;
      int limit = reader.limit;
      byte[] data = reader.data;
      // totalBytesRead counts every byte handed to the sink, so the position of a NAL start is
      // found by subtracting the bytes after it.
      totalBytesRead += (long)reader.bytesLeft();
      trackOutput.sampleData(reader.bytesLeft(), reader);
      int nalStart;
      int prefixLength;
      for (; offset < limit; offset = nalStart + prefixLength)
      {
        // findNalUnit returns limit when no further start code is in this chunk. The tail is then
        // buffered and the method returns, leaving the unit open for the next packet.
        nalStart = Equality.findNalUnit(data, offset, limit, prefixFlags);
        if (nalStart == limit)
        {
          appendNalData(offset, limit, data);
          return;
        }
        // The mask, together with the later shift right by one, takes the six-bit NAL type from
        // the first header byte, e.g. 0x40 gives 32, a VPS.
        int nalType = data[(nalStart + 3)] & 0x7E;
        prefixLength = 3;
        // A leading zero byte means a four-byte start code
        if ((nalStart > 0) && (data[(nalStart - 1)] == 0))
        {
          // Moving nalStart back one byte makes the position and byte count include the extra
          // zero.
          nalStart -= 1;
          prefixLength = 4;
        }
        int lengthToNal = nalStart - offset;
        if (lengthToNal > 0) {
          appendNalData(offset, nalStart, data);
        }
        // bytesWritten counts the chunk's bytes from the start code to its end, e.g. a total of
        // 1000 with 200 such bytes gives position 800.
        int bytesWritten = limit - nalStart;
        long position = totalBytesRead - bytesWritten;
        int discardPadding;
        // A negative gap means the four-byte start code's first zero sits before offset and was
        // already buffered into the previous unit, so that many bytes are to be discarded.
        if (lengthToNal < 0) {
          discardPadding = -lengthToNal;
        } else {
          discardPadding = 0;
        }
        // The finished unit is closed before the new type starts, so every buffer sees its end
        // before the next start.
        endNalUnit(bytesWritten, discardPadding, position, pesTimeUs);
        onNalUnitType(bytesWritten, nalType >> 1, position, pesTimeUs);
      }
    }
  }
  
  public final void appendNalData(int start, int end, byte[] data)
  {
    NalSampleReader reader = sampleReader;
    // The first-slice bit is the top bit of the byte two past the NAL start. headerOffset
    // subtracts the bytes already seen in earlier chunks, e.g. start 10 with bytesRead 1 gives 11.
    // If the chunk ends first, bytesRead grows by the chunk length.
    if (reader.awaitingFirstSlice)
    {
      int bytesRead = reader.bytesRead;
      int headerOffset = start + 2 - bytesRead;
      if (headerOffset < end)
      {
        reader.firstSlice = (data[headerOffset] & 0x80) != 0;
        reader.awaitingFirstSlice = false;
      }
      else
      {
        reader.bytesRead = end - start + bytesRead;
      }
    }
    // Parameter-set buffers stop receiving data once the format is out, while the SEI buffers
    // always receive it.
    if (!hasOutputFormat)
    {
      vpsBuffer.append(start, end, data);
      spsBuffer.append(start, end, data);
      ppsBuffer.append(start, end, data);
    }
    seiBuffer.append(start, end, data);
    suffixSeiBuffer.append(start, end, data);
  }
  
  public final void endNalUnit(int offset, int discardPadding, long position, long timeUs)
  {
    SeiQueue queue = (SeiQueue)extractorOutput.queue;
    NalSampleReader reader = sampleReader;
    boolean outputFormat = hasOutputFormat;
    // When prefix units already started the sample, a first slice only adds its keyframe flag and
    // closes the prefix run. Otherwise a first prefix or first slice starts a new sample.
    if ((reader.readingPrefix) && (reader.firstSlice))
    {
      reader.sampleKeyframe = reader.keyframeData;
      reader.readingPrefix = false;
    }
    else if ((reader.firstPrefix) || (reader.firstSlice))
    {
      if ((outputFormat) && (reader.readingSample)) {
        // Passes the number of written bytes from this unit's start to the end of the current
        // chunk, e.g. a 50-byte unit followed by 200 bytes gives 250. A sample is output only once
        // the format exists.
        reader.outputSample(offset + (int)(position - reader.nalPosition));
      }
      reader.samplePosition = reader.nalPosition;
      reader.sampleTimeUs = reader.nalTimeUs;
      reader.sampleKeyframe = reader.keyframeData;
      reader.readingSample = true;
    }
    if (!hasOutputFormat)
    {
      NalBuffer vps = vpsBuffer;
      vps.end(discardPadding);
      NalBuffer sps = spsBuffer;
      sps.end(discardPadding);
      NalBuffer pps = ppsBuffer;
      pps.end(discardPadding);
      // The format is built only when all three parameter sets are complete, and the init data is
      // the VPS, SPS and PPS joined in that order.
      if ((vps.completed) && (sps.completed) && (pps.completed))
      {
        String id = trackId;
        int vpsLength = vps.length;
        byte[] initData = new byte[sps.length + vpsLength + pps.length];
        System.arraycopy((byte[])vps.data, 0, initData, 0, vpsLength);
        System.arraycopy((byte[])sps.data, 0, initData, vps.length, sps.length);
        System.arraycopy((byte[])pps.data, 0, initData, vps.length + sps.length, pps.length);
        byte[] spsData = (byte[])sps.data;
        int spsLength = sps.length;
        String codecs = null;
        SpsData parsed = Equality.parseSps(spsData, 3, spsLength, null);
        ProfileInfo profile = parsed.profile;
        // codecs stays null when the SPS yields no profile.
        if (profile != null)
        {
          int levelIdc = profile.levelIdc;
          int[] constraintBytes = profile.constraintBytes;
          int compatibilityFlags = profile.compatibilityFlags;
          int profileIdc = profile.profileIdc;
          boolean tierFlag = profile.tierFlag;
          codecs = CodecStrings.buildHevc(profile.profileSpace, tierFlag, profileIdc, compatibilityFlags, constraintBytes, levelIdc);
        }
        FormatBuilder builder = new FormatBuilder();
        builder.id = id;
        builder.setContainerType("video/mp2t");
        builder.setSampleType("video/hevc");
        builder.codecs = codecs;
        builder.width = parsed.width;
        builder.height = parsed.height;
        builder.decodedWidth = parsed.decodedWidth;
        builder.decodedHeight = parsed.decodedHeight;
        int colorSpace = parsed.colorSpace;
        int colorRange = parsed.colorRange;
        int colorTransfer = parsed.colorTransfer;
        // Bit depths are stored minus 8, e.g. a stored 2 means 10-bit.
        int lumaBitDepth = parsed.lumaBitDepthMinus8 + 8;
        int chromaBitDepth = parsed.chromaBitDepthMinus8 + 8;
        builder.colorInfo = new ColorSpec(colorSpace, colorRange, colorTransfer, null, lumaBitDepth, chromaBitDepth);
        builder.pixelRatio = parsed.pixelRatio;
        builder.maxReorder = parsed.maxReorder;
        // maxLayerIndex is zero-based, so layerCount is one more than it.
        builder.layerCount = parsed.maxLayerIndex + 1;
        builder.initData = Collections.singletonList(initData);
        TrackFormat format = new TrackFormat(builder);
        trackOutput.format(format);
        int maxReorder = format.maxReorder;
        // The format must carry a reorder depth, and that depth sets the SEI queue size.
        Checks.check(maxReorder != -1);
        queue.setQueueSize(maxReorder);
        // From here on, the parameter-set buffers are neither fed, ended nor started.
        hasOutputFormat = true;
      }
    }
    NalBuffer sei = seiBuffer;
    boolean seiEnded = sei.end(discardPadding);
    BufferReader scratch = pesScratch;
    if (seiEnded)
    {
      byte[] seiData = (byte[])sei.data;
      // Emulation-prevention bytes are removed, the reader covers only the unescaped length, and
      // the SEI is read from byte 5 onward.
      scratch.reset(Equality.unescape(sei.length, seiData), (byte[])sei.data);
      scratch.setPosition(5);
      queue.add(timeUs, scratch);
    }
    NalBuffer suffixSei = suffixSeiBuffer;
    if (suffixSei.end(discardPadding))
    {
      byte[] suffixData = (byte[])suffixSei.data;
      scratch.reset(Equality.unescape(suffixSei.length, suffixData), (byte[])suffixSei.data);
      scratch.setPosition(5);
      queue.add(timeUs, scratch);
    }
  }
  
  public final void onNalUnitType(int offset, int nalType, long position, long timeUs)
  {
    NalSampleReader reader = sampleReader;
    boolean outputFormat = hasOutputFormat;
    // The per-unit flags are cleared and the new unit's start position and time are recorded
    // before checking whether it closes a sample.
    reader.firstSlice = false;
    reader.firstPrefix = false;
    reader.nalTimeUs = timeUs;
    reader.bytesRead = 0;
    reader.nalPosition = position;
    // Types 32 and above, other than suffix SEI 40, end a slice-started sample that is not inside
    // a prefix run. finishPacket passes 48 so that this branch flushes any sample in progress.
    if ((nalType >= 32) && (nalType != 40))
    {
      if ((reader.readingSample) && (!reader.readingPrefix))
      {
        if (outputFormat) {
          reader.outputSample(offset);
        }
        reader.readingSample = false;
      }
      // VPS, SPS, PPS, AUD (32 to 35) and prefix SEI (39) form a prefix run, and only the first
      // unit of a run is marked firstPrefix.
      if ((nalType <= 35) || (nalType == 39))
      {
        reader.firstPrefix = !reader.readingPrefix;
        reader.readingPrefix = true;
      }
    }
    boolean keyframeData;
    // Types 16 to 21 are the IRAP picture types (BLA, IDR, CRA), which are marked as keyframe
    // data.
    if ((nalType >= 16) && (nalType <= 21)) {
      keyframeData = true;
    } else {
      keyframeData = false;
    }
    reader.keyframeData = keyframeData;
    // The first-slice bit is looked for only in slice types, meaning the IRAP types or types 0 to
    // 9.
    reader.awaitingFirstSlice = (keyframeData) || (nalType <= 9);
    if (!hasOutputFormat)
    {
      vpsBuffer.start(nalType);
      spsBuffer.start(nalType);
      ppsBuffer.start(nalType);
    }
    seiBuffer.start(nalType);
    suffixSeiBuffer.start(nalType);
  }
  
  @Override
  public final void reset()
  {
    totalBytesRead = 0L;
    pesTimeUs = -9223372036854775807L;
    Equality.clearPrefixFlags(prefixFlags);
    vpsBuffer.reset();
    spsBuffer.reset();
    ppsBuffer.reset();
    seiBuffer.reset();
    suffixSeiBuffer.reset();
    ((SeiQueue)extractorOutput.queue).flush(0);
    // The sample reader exists only after createTracks, hence the null check.
    NalSampleReader reader = sampleReader;
    if (reader != null)
    {
      reader.awaitingFirstSlice = false;
      reader.firstSlice = false;
      reader.firstPrefix = false;
      reader.readingSample = false;
      reader.readingPrefix = false;
    }
  }
  
  @Override
  public final void finishPacket()
  {
    trackOutput.getClass();
    String name = BinarySearchUtil.name;
    ((SeiQueue)extractorOutput.queue).flush(0);
    // Closes the last open unit at the end of the bytes read so far, then a synthetic type 48 ends
    // any sample in progress.
    endNalUnit(0, 0, totalBytesRead, pesTimeUs);
    onNalUnitType(0, 48, totalBytesRead, pesTimeUs);
  }
}

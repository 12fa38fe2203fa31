/*
 * Collects static helpers for media setup (codec-specific data on a MediaFormat, container MIME
 * choice, AAC AudioSpecificConfig parsing backed by the SAMPLE_RATES and CHANNEL_CONFIG_COUNTS
 * tables), app language selection, coroutine context and flow buffer setup, serial descriptor
 * building, certificate structure assembly, bitmap blurring, byte-order packing and protobuf-style
 * repeated field encoding. The class itself holds only static final arrays and constants, so no
 * state is kept between calls here. The repeated field writers share one shape: for packed output
 * they hand E0 the field number with wire type 2, compute the payload length, hand it to Z0 and
 * then write the bare values; otherwise each value goes out with its own tag. The ...ListSize
 * helpers compute the same payload lengths with the same varint formulas, so a writer and its size
 * helper must change together.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.os.Build;
import android.os.LocaleList;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;

import kotlin.collections.ArraysKt;
import kotlinx.coroutines.channels.BufferOverflow;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MediaUtils {

  /**
   * The three arrays have eleven entries each in the same order, so one index gives a language
   * code, its display name and a country tag; every value getDeviceLanguageCode returns appears in
   * LANGUAGE_CODES.
   */
  public static final String[] LANGUAGE_CODES =
      new String[] {"en", "id", "pt-BR", "es", "vi", "th", "ar", "hi", "tr", "zh-CN", "fil"};
  public static final String[] LANGUAGE_NAMES =
      new String[] {
        "English",
        "Indonesia",
        "Português",
        "Español",
        "Tiếng Việt",
        "ไทย",
        "العربية",
        "हिन्दी",
        "Türkçe",
        "简体中文",
        "Filipino"
      };
  /**
   * Uppercase tags parallel to LANGUAGE_CODES; for "fil" the entry is "PH" rather than an
   * uppercased language code.
   */
  public static final String[] COUNTRY_CODES =
      new String[] {"EN", "ID", "PT", "ES", "VI", "TH", "AR", "HI", "TR", "ZH", "PH"};

  public static final IndexedAction DEFAULT_ACTION = new IndexedAction(29);

  /**
   * Stores each element of csdBuffers, which must be a byte[], on format under a key
   * TextMetrics.appendIndexed builds from the "csd-" prefix and the element index. ByteBuffer.wrap
   * shares the array rather than copying it, so later changes to a byte[] show through the buffer.
   * An empty list leaves format unchanged.
   */
  public static void setCsdBuffers(MediaFormat format, List csdBuffers) {
    for (int i = 0; i < csdBuffers.size(); i++) {
      byte[] csdbuffer = (byte[]) csdBuffers.get(i);
      // The builder capacity is the digit count of i plus 4, the length of "csd-"; for i = 12 that
      // is 2 + 4 = 6 characters.
      format.setByteBuffer(TextMetrics.appendIndexed(i, "csd-", new StringBuilder(String.valueOf(i).length() + 4)), ByteBuffer.wrap(csdbuffer));
    }
  }

  /** Picks the container MIME type from the sample MIME types of the given tracks. */
  public static String inferContainerMimeType(ArrayList inputTracks) {
    // Example: tracks with image/heic and an audio type give audio/mp4; image/heic alone gives
    // image/heif; an empty list, or only unrecognised types, gives application/mp4.
    boolean isAudio = false;
    String imageMimeType = null;
    for (Object track : inputTracks) {
      // Each element is cast to MuxerInputTrack, so a list holding anything else throws
      // ClassCastException.
      String actualMimeType = ((MuxerInputTrack) track).a.g.o;
      // The first track that MimeTypes.b accepts returns "video/mp4" at once. Otherwise any MimeTypes.a track
      // gives "audio/mp4", even if image tracks are present.
      if (MimeTypes.b(actualMimeType)) {
        return "video/mp4";
      } else if (MimeTypes.a(actualMimeType)) {
        isAudio = true;
      } else if (MimeTypes.c(actualMimeType)) {
        // Only image/heic and image/avif set imageMimeType; a later one of these overwrites an
        // earlier one, and other image types leave it as it was.
        if (Objects.equals(actualMimeType, "image/heic")) {
          imageMimeType = "image/heif";
        } else if (Objects.equals(actualMimeType, "image/avif")) {
          imageMimeType = "image/avif";
        }
      }
    }
    if (isAudio) {
      return "audio/mp4";
    } else if (imageMimeType != null) {
      return imageMimeType;
    } else {
      return "application/mp4";
    }
  }

  /**
   * Writes a repeated double field {@code fieldNumber} of {@code values} to {@code writer}, packed
   * or one tag per value.
   */
  public static void writeDoubles(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    // A null or empty list writes nothing at all, not even a tag or a zero length.
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      // Lists of type DoubleValueList are handed to ListGuards.rejectSpecializedList() instead of being
      // written here.
      if (values instanceof DoubleValueList) {
        ListGuards.rejectSpecializedList();
      } else if (packed) {
        // Packed form: E0 gets the field number with wire type 2 (length-delimited in the protobuf
        // wire format), Z0 gets the payload length and the doubles follow with no tags of their
        // own. The length must be known before any value is written, which is why the list is
        // walked twice.
        output.E0(fieldNumber, 2);
        int dataSize = 0;

        // Each double takes 8 bytes, so three values give a length of 24. The getClass call throws
        // NullPointerException on a null element during this first walk, after E0 has run but
        // before Z0.
        for (int i = 0; i < values.size(); i++) {
          ((Double) values.get(i)).getClass();
          dataSize += 8;
        }

        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          // doubleToRawLongBits keeps NaN bit patterns as they are instead of folding them into
          // one canonical NaN.
          output.e1(Double.doubleToRawLongBits(((Double) values.get(i))));
        }
      } else {
        // Unpacked form: K0 writes one tagged 8-byte value per element, so the tag is repeated for
        // every double.
        for (int i = 0; i < values.size(); i++) {
          output.K0(fieldNumber, Double.doubleToRawLongBits(((Double) values.get(i))));
        }
      }
    }
  }

  /**
   * Parses an AAC AudioSpecificConfig.
   *
   * @param bitArray A bit array containing the AudioSpecificConfig to be parsed.
   * @param forceReadToEnd Whether the GA specific config is read and checked as well.
   * @return The parsed config with sample rate, channel count and codecs string.
   * @throws ej2 If the AudioSpecificConfig can't be parsed.
   */
  public static AacConfig parseAudioSpecificConfig(f14 bitArray, boolean forceReadToEnd)
      throws ej2 {
    // Bit fields are read strictly in stream order, so every read and every skip through f must
    // stay in place for later fields to line up. The 5-bit object type 31 is an escape: 6 more
    // bits follow and the type is 32 plus them, so escape bits of 10 give type 42.
    int audioObjectType = bitArray.h(5);
    if (audioObjectType == 31) {
      audioObjectType = 32 + bitArray.h(6);
    }
    // Must come right after the object type; readSamplingFrequency consumes 4 bits, or 28 when the
    // explicit rate follows.
    int samplingFrequency = readSamplingFrequency(bitArray);
    int channelConfiguration = bitArray.h(4);

    // codecs is built here from the first object type, before the extension block below may
    // replace audioObjectType, so a stream signalled as type 5 keeps 5 in its codecs string. The
    // builder capacity is the digit count plus 8, the length of "mp4a.40.".
    String codecs =
        TextMetrics.appendIndexed(audioObjectType, "mp4a.40.", new StringBuilder(String.valueOf(audioObjectType).length() + 8));

    // Types 5 and 29 are the SBR and PS extension types of the AAC standard; each is followed by
    // its own sampling frequency and a second object type.
    if (audioObjectType == 5 || audioObjectType == 29) {
      // The extension's sampling frequency and object type replace the base ones.
      samplingFrequency = readSamplingFrequency(bitArray);
      audioObjectType = bitArray.h(5);
      if (audioObjectType == 31) {
        audioObjectType = 32 + bitArray.h(6);
      }
      // Only an extension type of 22 carries a new 4-bit channel configuration; for other types
      // the one read above stays.
      if (audioObjectType == 22) {
        channelConfiguration = bitArray.h(4);
      }
    }

    // The deeper GA specific config is parsed only when forceReadToEnd is set; without it, an
    // unlisted object type is accepted and channel configuration 0 reaches the table lookup,
    // giving 0 channels.
    if (forceReadToEnd) {
      switch (audioObjectType) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 6:
        case 7:
        case 17:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
          break;
        default:
          throw ej2.b("Unsupported audio object type: " + audioObjectType);
      }

      if (bitArray.g()) { // frameLengthFlag = 1
        AppUtils.logWarning("Unexpected frameLengthFlag = 1");
      }

      if (bitArray.g()) { // dependsOnCoreCoder == 1
        bitArray.f(14); // coreCoderDelay
      }
      boolean extensionFlag = bitArray.g();
      // Configuration 0 leaves the layout to a program config element, which is not parsed:
      // ApiCallback.fail() is called and, if it returns, the method returns null.
      if (channelConfiguration == 0) { // Just PCE channel config.
        ApiCallback.fail();
        return null;
      }
      if (audioObjectType == 6) { // layerNr
        bitArray.f(3);
      } else if (audioObjectType == 20) { // layerNr
        bitArray.f(3);
      }
      // These fields are only skipped, so nothing from them reaches the returned AacConfig.
      if (extensionFlag) {
        if (audioObjectType == 22) {
          bitArray.f(16);
        }
        if (audioObjectType == 17
            || audioObjectType == 19
            || audioObjectType == 20
            || audioObjectType == 23) {
          bitArray.f(3); // resilience flags
        }
        bitArray.f(1); // extensionFlag3
      }

      // Error resilient types read a 2-bit epConfig; values 2 and 3 are rejected, while 0 and 1
      // pass.
      switch (audioObjectType) {
        case 17:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
          int epConfig = bitArray.h(2); // epConfig, 2 bits
          if (epConfig == 2 || epConfig == 3) {
            throw ej2.b("Unsupported epConfig: " + epConfig);
          }
          break;
        default:
          break;
      }
    }
    // The 4-bit channel configuration always indexes inside the 16-entry table. Example: 2 gives 2
    // channels, 7 gives 8, 11 gives 7, and 8 gives -1, which throws through ej2.a with no message.
    int channelCount = CHANNEL_CONFIG_COUNTS[channelConfiguration];
    if (channelCount == -1) {
      throw ej2.a(
          /* cause= */ null,
          /* message= */ null);
    }
    return new AacConfig(samplingFrequency, channelCount, codecs);
  }

  /** AAC sampling frequencies by sampling frequency index. */
  public static final int[] SAMPLE_RATES = {
    96000,
    88200,
    64000,
    48000,
    44100,
    32000,
    24000,
    22050,
    16000,
    12000,
    11025,
    8000,
    7350,
  };

  /**
   * Returns a rate in Hz from a 4-bit index: 0 to 12 look up SAMPLE_RATES (index 4 gives 44100,
   * index 12 gives 7350), 15 means the rate follows as an explicit 24-bit value, and 13 or 14
   * throw.
   */
  public static int readSamplingFrequency(f14 bitArray) throws ej2 {
    int samplingFrequency;
    int sampleRateIndex = bitArray.h(4);
    if (sampleRateIndex == 15) {
      // bitArray.b() must report at least 24 before the explicit frequency is read; otherwise the
      // header is reported as short of data.
      if (bitArray.b() < 24) {
        throw ej2.a(
            /* cause= */ null,
            /* message= */ "AAC header insufficient data");
      }
      samplingFrequency = bitArray.h(24);
    } else if (sampleRateIndex < 13) {
      samplingFrequency = SAMPLE_RATES[sampleRateIndex];
    } else {
      throw ej2.a(
          /* cause= */ null,
          /* message= */ "AAC header wrong Sampling Frequency Index");
    }
    return samplingFrequency;
  }

  /** Channel counts by AAC channel configuration; -1 marks unsupported configurations. */
  public static final int[] CHANNEL_CONFIG_COUNTS = {
    0,
    1,
    2,
    3,
    4,
    5,
    6,
    8,
    -1,
    -1,
    -1,
    7,
    8,
    -1,
    8,
    -1,
  };

  /** Runs {@code action} with disk reads and writes permitted by StrictMode. */
  public static Object runWithDiskAccess(ValueSupplier action) {
    // The current policy is captured before it is replaced and restored in finally, so the thread
    // gets its own policy back even when action throws. Building from oldPolicy keeps its other
    // detections and penalties and only adds disk read and write permission.
    StrictMode.ThreadPolicy oldPolicy = StrictMode.getThreadPolicy();
    try {
      StrictMode.setThreadPolicy(
          new StrictMode.ThreadPolicy.Builder(oldPolicy)
              .permitDiskReads()
              .permitDiskWrites()
              .build());
      return action.zza_3();
    } finally {
      StrictMode.setThreadPolicy(oldPolicy);
    }
  }

  /**
   * Maps the first app locale set through AppCompatDelegate, or failing that the first system
   * locale, onto one of LANGUAGE_CODES, with "en" for null and for any language not listed.
   * Example: zh-Hans-CN gives "zh-CN", zh-TW gives "en", tl-PH gives "fil" and de-DE gives "en".
   */
  public static String getDeviceLanguageCode() {
    Locale deviceLocale;
    LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
    // When appLocales is not empty, its first locale wins. Otherwise the system configuration's
    // first locale is used.
    if (!appLocales.isEmpty()) {
      deviceLocale = appLocales.get(0);
    } else {
      // Resources.getSystem() reads the device configuration, not the app's own resources, so an
      // override applied to an app context does not show here.
      deviceLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    if (deviceLocale != null) {
      switch (deviceLocale.getLanguage()) {
        // Both "in" and "id" are Indonesian language codes a Locale may report, so both map to
        // "id".
        case "in": // fall through
        case "id":
          return "id";
        case "pt":
          return "pt-BR";
        case "es":
          return "es";
        case "vi":
          return "vi";
        case "th":
          return "th";
        case "ar":
          return "ar";
        case "hi":
          return "hi";
        case "tr":
          return "tr";
        case "zh":
          // A Chinese locale counts as simplified unless its script is Hant or its country is TW,
          // HK or MO; a bare "zh" with no script or country gives "zh-CN".
          String country = deviceLocale.getCountry();
          if (!"Hant".equals(deviceLocale.getScript())
              && !"TW".equals(country)
              && !"HK".equals(country)
              && !"MO".equals(country)) {
            return "zh-CN";
          }
          // Traditional Chinese falls back to English.
          return "en";
        case "fil": // fall through
        case "tl":
          return "fil";
        default:
          return "en";
      }
    }
    return "en";
  }

  /**
   * From API 33 (TIRAMISU) on, or when no app locale is set, baseContext comes back unchanged;
   * otherwise a new context whose resources use the first app locale is returned.
   */
  public static Context applyAppLocale(Context baseContext) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return baseContext;
    }

    LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
    if (appLocales.isEmpty() || appLocales.get(0) == null) {
      return baseContext;
    }

    // The configuration is copied first so the base context's own configuration object is never
    // changed. The new locale list holds only the first app locale, so any further app locales are
    // dropped.
    Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
    configuration.setLocales(new LocaleList(appLocales.get(0)));
    return baseContext.createConfigurationContext(configuration);
  }

  /**
   * -1 means "not set": that value is skipped, so a key can never be given -1 through this method.
   */
  public static void setOptionalInteger(MediaFormat format, String name, int value) {
    if (value != -1) {
      format.setInteger(name, value);
    }
  }

  /**
   * When a frame is found it receives completionContext and result through e0 before being
   * returned; a null result means no frame was found and nothing was called.
   */
  public static final UndispatchedFrame findStackTraceFrame(
      CoroutineContinuation probeCompletion,
      CoroutineContextSet completionContext,
      Object result) {
    // Returns null unless the completion is a CoroutineStackFrame and the context holds UndispatchedMarkerKey.a.
    if (!(probeCompletion instanceof CoroutineStackFrame)
        || completionContext.get(UndispatchedMarkerKey.a) == null) {
      return null;
    }
    CoroutineStackFrame completion = (CoroutineStackFrame) probeCompletion;

    UndispatchedFrame continuation = null;
    // The TerminalStackFrame check comes before the step to the caller, so the starting frame itself is never
    // returned. The walk stops at a TerminalStackFrame, at the end of the chain, or at the first UndispatchedFrame
    // caller.
    while (true) {
      if (completion instanceof TerminalStackFrame) {
        break;
      }
      completion = completion.getCallerFrame();
      if (completion == null) {
        break;
      }
      if (completion instanceof UndispatchedFrame) {
        continuation = (UndispatchedFrame) completion;
        break;
      }
    }
    if (continuation != null) {
      continuation.e0(completionContext, result);
    }
    return continuation;
  }

  /**
   * Each context is first folded from FALSE with FoldOp(3) into a Boolean; when both come out
   * false the two are joined with a plain plus, codeContext first. Otherwise codeContext is
   * refolded from EmptyCoroutineContext.a with FoldOp(4), callerContext is refolded the same way
   * with FoldOp(5) only if its own flag was true, and the two results are joined with plus.
   */
  public static final CoroutineContextSet mergeCoroutineContexts(
      CoroutineContextSet codeContext, CoroutineContextSet callerContext, boolean mergeLatestDispatcher) {
    Boolean someDispatcherInCaller = Boolean.FALSE;
    boolean someDispatcherInCodeContext =
        (Boolean) codeContext.fold(someDispatcherInCaller, new FoldOp(3));
    boolean someDispatcherInCallerContext =
        (Boolean) callerContext.fold(someDispatcherInCaller, new FoldOp(3));

    if (!someDispatcherInCodeContext && !someDispatcherInCallerContext) {
      return codeContext.plus(callerContext);
    }
    FoldOp codeFold = new FoldOp(4);
    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.a;
    CoroutineContextSet mutableContext = (CoroutineContextSet) codeContext.fold(emptyContext, codeFold);
    Object extension =
        someDispatcherInCallerContext ? callerContext.fold(emptyContext, new FoldOp(5)) : callerContext;
    return mutableContext.plus((CoroutineContextSet) extension);
  }

  /**
   * Merges the scope's context with context through mergeCoroutineContexts, then may append
   * DefaultDispatcher.a.
   */
  public static final CoroutineContextSet newCoroutineContext(
      ContextScope scope, CoroutineContextSet context) {
    CoroutineContextSet coroutineContext =
        mergeCoroutineContexts(scope.getCoroutineContext(), context, true);
    CoroutineDispatcher actualDispatcher = DefaultDispatcher.a;
    // DefaultDispatcher.a is added only if the merged context is not DefaultDispatcher.a itself and has no ApplicationKey.KEY
    // element.
    if (coroutineContext != actualDispatcher
        && coroutineContext.get(ApplicationKey.KEY) == null) {
      coroutineContext = coroutineContext.plus(actualDispatcher);
    }
    return coroutineContext;
  }

  /**
   * capacity may be zero or more, -2 or -1 (the error text names BUFFERED and CONFLATED); any
   * other negative value goes to ApiCallback.rejectMessage and, if that returns, null comes back.
   */
  public static ColdFlow withBuffer(
      ColdFlow channel, int capacity) {
    if (capacity < 0 && capacity != -2 && capacity != -1) {
      ApiCallback.rejectMessage(
          NumberFormatter.formatInt(
              capacity,
              "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was "));
      return null;
    }
    BufferOverflow onBufferOverflow;
    // -1 becomes a zero-sized buffer that drops the oldest value on overflow; every other accepted
    // value keeps its number and suspends on overflow. Example: -1 gives (0, DROP_OLDEST), 64
    // gives (64, SUSPEND), -2 gives (-2, SUSPEND).
    if (capacity == -1) {
      capacity = 0;
      onBufferOverflow = BufferOverflow.DROP_OLDEST;
    } else {
      onBufferOverflow = BufferOverflow.SUSPEND;
    }
    EmptyCoroutineContext emptyContext = EmptyCoroutineContext.a;
    // A FusibleFlow takes the settings through its own b method with an empty context; any other
    // flow is wrapped in a new BufferedChannelFlow with the same settings.
    if (channel instanceof FusibleFlow) {
      return ((FusibleFlow) channel)
          .b(
              emptyContext,
              capacity,
              onBufferOverflow);
    } else {
      return new BufferedChannelFlow(
          channel, emptyContext, capacity, onBufferOverflow, 1);
    }
  }

  /**
   * Builds a descriptor of kind StructureKinds.o. A name StringOps.X flags as blank goes to
   * ApiCallback.failWithMessage, and null is returned if that call returns.
   */
  public static final BuiltSerialDescriptor buildClassSerialDescriptor(
      String serialName,
      SerialTypeDescriptor[] typeParameters,
      DescriptorBuilderBlock builder) {
    if (StringOps.X(serialName)) {
      ApiCallback.failWithMessage("Blank serial names are prohibited");
      return null;
    } else {
      SerialDescriptorBuilder sdBuilder = new SerialDescriptorBuilder(serialName);
      // builder must run before the descriptor is made, because the element count passed on is the
      // size of sdBuilder.b read after it has run. ArraysKt.toMutableList turns typeParameters
      // into a new mutable list.
      builder.invoke(sdBuilder);
      return new BuiltSerialDescriptor(
          serialName,
          StructureKinds.o,
          sdBuilder.b.size(),
          ArraysKt.toMutableList(typeParameters),
          sdBuilder);
    }
  }

  /**
   * Same as buildClassSerialDescriptor but for any kind except StructureKinds.o; the name check
   * comes first, so a blank name is reported as blank even when kind is StructureKinds.o.
   */
  public static final BuiltSerialDescriptor buildSerialDescriptor(
      String serialName,
      SerialDescriptorKind kind,
      SerialTypeDescriptor[] typeParameters,
      DescriptorBuilderBlock builder) {
    if (!StringOps.X(serialName)) {
      // Kind StructureKinds.o is refused here and must go through buildClassSerialDescriptor.
      if (!kind.equals(StructureKinds.o)) {
        SerialDescriptorBuilder sdBuilder = new SerialDescriptorBuilder(serialName);
        builder.invoke(sdBuilder);
        return new BuiltSerialDescriptor(
            serialName,
            kind,
            sdBuilder.b.size(),
            ArraysKt.toMutableList(typeParameters),
            sdBuilder);
      }
      ApiCallback.failWithMessage(
          "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
      return null;
    } else {
      ApiCallback.failWithMessage("Blank serial names are prohibited");
      return null;
    }
  }

  /**
   * Applies the same name and kind checks as buildSerialDescriptor but takes no builder block.
   */
  public static BuiltSerialDescriptor createSerialDescriptor(
      String serialName,
      SerialDescriptorKind kind,
      SerialTypeDescriptor[] typeParameters) {
    if (!StringOps.X(serialName)) {
      if (!kind.equals(StructureKinds.o)) {
        // No builder runs here, so the descriptor is built from an untouched SerialDescriptorBuilder.
        SerialDescriptorBuilder sdBuilder = new SerialDescriptorBuilder(serialName);
        return new BuiltSerialDescriptor(
            serialName,
            kind,
            sdBuilder.b.size(),
            ArraysKt.toMutableList(typeParameters),
            sdBuilder);
      }
      ApiCallback.failWithMessage(
          "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
      return null;
    } else {
      ApiCallback.failWithMessage("Blank serial names are prohibited");
      return null;
    }
  }

  public static final ServiceFactory2 DEFAULT_QUEUE = new ServiceFactory2(6);

  /** Builds a certificate structure from its to-be-signed part, signature algorithm and signature. */
  public static CertificateStructure parseCertificate(
      TbsCertificate tbsCertificate,
      AlgorithmIdentifier signatureAlgorithm,
      byte[] signature) {
    // Encodes tbsCertificate, signatureAlgorithm and signature as a three-element DER sequence,
    // then reads that sequence back field by field into a CertificateStructure. Each failed check
    // goes to ApiCallback.failWithMessage or OverlayPermissionHelper.throwWithIndex, and null is
    // returned if that call returns.
    Asn1ObjectVector v = new Asn1ObjectVector(3);
    v.d(tbsCertificate);
    v.d(signatureAlgorithm);
    v.d(new DerBitString(0, signature));
    DerSequence encodedSequence = new DerSequence(v, 0);
    // i is the offset of the optional version: it stays -1 without a tagged version and becomes 0
    // with one, so every later field is read at i + n.
    int i = -1;
    encodedSequence.d = -1;
    Asn1Sequence seq = Asn1Sequence.w(encodedSequence);

    CertificateStructure cValue = new CertificateStructure();

    cValue.a = seq;

    if (seq.size() != 3) {
      ApiCallback.failWithMessage("sequence wrong size for a certificate");
      return null;
    }

    TbsCertificate ibc = null;
    Asn1Object isSequenceThis = seq.x(0);
    // A TbsCertificate element is used as is; any other non-null element is parsed afresh from its
    // sequence form; a null element leaves the to-be-signed part null.
    if (isSequenceThis instanceof TbsCertificate) {
      ibc = (TbsCertificate) isSequenceThis;
    } else if (isSequenceThis != null) {
      Asn1Sequence seq2 = Asn1Sequence.w(isSequenceThis);
      TbsCertificate cValue2 = new TbsCertificate();
      cValue2.a = seq2;

      Asn1Integer version;
      // A tagged first element is the version, read with C0(..., true); without it the version
      // defaults to 0 and the fields start one place earlier. Example: with a version tag the
      // serial is at x(1) and the public key at x(6); without it the serial is at x(0) and the
      // public key at x(5).
      if (seq2.x(0) instanceof Asn1TaggedObject) {
        Asn1TaggedObject taggedVersion = (Asn1TaggedObject) seq2.x(0);
        version = cValue2.b = (Asn1Integer) Asn1Integer.c_2.C0(taggedVersion, true);
        i = 0;
      } else {
        version = new Asn1Integer(0L);
        cValue2.b = version;
      }

      boolean v1cert;
      boolean v2cert;
      // Version values 0, 1 and 2 select the three supported layouts: 0 sets v1cert, 1 sets
      // v2cert, 2 sets neither; any other value is rejected.
      if (version.v(0)) {
        v2cert = false;
        v1cert = true;
      } else if (version.v(1)) {
        v1cert = false;
        v2cert = true;
      } else {
        if (!version.v(2)) {
          ApiCallback.failWithMessage("version number not recognised");
          return null;
        }
        v1cert = false;
        v2cert = false;
      }

      cValue2.c = Asn1Integer.u(seq2.x(i + 1));
      cValue2.d = AlgorithmIdentifier.l(seq2.x(i + 2));
      cValue2.e = DistinguishedName.l(seq2.x(i + 3));

      Asn1Object isSequenceThis2 = seq2.x(i + 4);
      CertificateValidity validity;
      if (isSequenceThis2 instanceof CertificateValidity) {
        validity = (CertificateValidity) isSequenceThis2;
      } else if (isSequenceThis2 != null) {
        Asn1Sequence validitySeq = Asn1Sequence.w(isSequenceThis2);
        validity = new CertificateValidity(validitySeq);
      } else {
        validity = null;
      }
      cValue2.f = validity;

      cValue2.g = DistinguishedName.l(seq2.x(i + 5));
      // After this step i indexes the public key info, so the elements after it are the optional
      // tagged extras.
      i += 6;
      cValue2.h = PublicKeyInfo.l(seq2.x(i));

      // extras counts the elements after the public key. Example: with a version tag and one
      // extensions tag there are 8 elements and i = 6, so extras = 8 - 6 - 1 = 1 and x(7) is read.
      // A version 1 structure may have none.
      int extras = seq2.size() - i - 1;
      if (extras != 0 && v1cert) {
        ApiCallback.failWithMessage("version 1 certificate contains extra data");
        return null;
      }

      // The extras are read from the last element back toward the public key; each must be an
      // Asn1TaggedObject or the cast throws, and when two share a tag number the earlier element
      // overwrites the later one.
      for (; extras > 0; extras--) {
        Asn1TaggedObject tObj = (Asn1TaggedObject) seq2.x(i + extras);
        int tagNo = tObj.c_2;
        u75 contextParser = Asn1BitString.b;
        // Tags 1 and 2 are read with C0(..., false) into separate bit string fields; tag 3 holds
        // extensions, read with C0(..., true) and refused for version 2.
        switch (tagNo) {
          case 1:
            cValue2.i = (Asn1BitString) contextParser.C0(tObj, false);
            break;
          case 2:
            cValue2.j = (Asn1BitString) contextParser.C0(tObj, false);
            break;
          case 3:
            if (v2cert) {
              ApiCallback.failWithMessage("version 2 certificate cannot contain extensions");
              return null;
            }
            cValue2.k = CertificateExtensions.l((Asn1Sequence) Asn1Sequence.b.C0(tObj, true));
            break;
          default:
            OverlayPermissionHelper.throwWithIndex(
                tObj.c_2, "Unknown tag encountered in structure: ");
            return null;
        }
      }

      ibc = cValue2;
    }

    cValue.b = ibc;
    AlgorithmIdentifier.l(seq.x(1));
    Asn1BitString.v(seq.x(2));
    return cValue;
  }

  /** Blurs {@code bitmap} in place with three box blur passes approximating a gaussian blur. */
  public static void blurBitmap(Bitmap bitmap, float radius) {
    // A radius of zero or less leaves the bitmap untouched. bitmap must be mutable, because
    // setPixels at the end throws on an immutable bitmap.
    if (radius <= 0.0F) return;

    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    int len = width * height;

    int[] pixels = new int[len];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

    // Channels are stored premultiplied: alpha in 0..1 and each color channel times alpha, so a
    // transparent pixel adds no color to its neighbors while blurring. Example: 0x80FF0000 gives a
    // about 0.502 and r about 128.
    float[] a = new float[len], r = new float[len], g = new float[len], b = new float[len];
    for (int i = 0; i < len; i++) {
      int color = pixels[i];
      a[i] = (float) (color >>> 24) / 255.0f;
      r[i] = ((color >> 16) & 0xFF) * a[i];
      g[i] = ((color >> 8) & 0xFF) * a[i];
      b[i] = (color & 0xFF) * a[i];
    }

    // t holds one channel's horizontal result; every entry is overwritten before it is read, so
    // one array serves all channels and passes.
    float[] t = new float[len];

    double sigma = (double) radius;
    // Three box widths are chosen whose combined spread approximates a gaussian with sigma =
    // radius: wl is the largest odd width at or below sqrt(12 sigma^2 / 3 + 1), wu = wl + 2, and m
    // is how many of the three passes use wl. Example: radius 2 gives wIdeal about 4.12, wl 3, wu
    // 5, mIdeal 1.5, m 2, so widths 3, 3, 5 and pass radii 1, 1, 2.
    double wIdeal = Math.sqrt((12 * sigma * sigma / 3) + 1);
    int wl = (int) Math.floor(wIdeal);
    // An odd width keeps each box centered on its pixel. With a radius of 0.1, wl = 1 and m = 3,
    // so every pass has radius 0 and the image is unchanged.
    if (wl % 2 == 0) wl--; // Make w odd
    int wu = wl + 2;

    double mIdeal = (12 * sigma * sigma - 3 * wl * wl - 12.0 * wl - 9) / ((-4.0 * wl) - 4);
    long m = Math.round(mIdeal);

    int[] sizes = new int[3];
    for (int i = 0; i < 3; i++) {
      sizes[i] = i < m ? wl : wu;
    }

    for (int size : sizes) {
      int radius_ = (size - 1) / 2;

      // Each channel gets a full horizontal then vertical pass before the next channel, and every
      // width runs over all four channels before the next width.
      for (float[] c : new float[][] {a, r, g, b}) {
        // Horizontal pass
        float iarr = 1.0f / (radius_ + radius_ + 1);
        // Running-sum box filter along each row: val starts as the sum of the first radius_ + 1
        // pixels, and after each output the pixel entering on the right is added and the one
        // leaving on the left removed. Pixels past either edge count as zero while the divisor
        // stays 2 * radius_ + 1, so values near the borders are pulled toward zero, which in
        // premultiplied form means toward transparent. CertificateStructure here holds the row
        // start offset i * width.
        for (int i = 0; i < height; i++) {
          int CertificateStructure = i * width;
          float val = 0;

          for (int j = 0; j <= radius_; j++) {
            if (j < width) val += c[CertificateStructure + j];
          }

          for (int j = 0; j < width; j++) {
            t[CertificateStructure + j] = val * iarr;
            int start = j + radius_ + 1;
            int end = j - radius_;
            if (start < width) val += c[CertificateStructure + start];
            if (end >= 0) val -= c[CertificateStructure + end];
          }
        }

        // Vertical pass
        for (int j = 0; j < width; j++) {
          int CertificateStructure = 0;
          float val = 0;

          for (int k = 0; k <= radius_; k++) {
            if (k < height) val += t[(k * width) + j];
          }

          for (int i = 0; i < height; i++) {
            c[CertificateStructure + j] = val * iarr;
            int start = i + radius_ + 1;
            int end = i - radius_;
            if (start < height) val += t[(start * width) + j];
            if (end >= 0) val -= t[(end * width) + j];
            CertificateStructure += width;
          }
        }
      }
    }

    // Converts back from premultiplied form by dividing color by alpha and clamping to 0..255. An
    // alpha of 0.0005 or less becomes a fully transparent 0 pixel rather than a division by a
    // near-zero value. Example: alpha 0.5 with red 100 gives alpha byte 128 and red 200.
    for (int i = 0; i < len; i++) {
      float alpha = a[i], red = r[i], green = g[i], blue = b[i];
      if (alpha <= 0.0005F) {
        pixels[i] = 0;
      } else {
        int ai = Math.max(0, Math.min(255, Math.round(alpha * 255.0f)));
        int ri = Math.max(0, Math.min(255, Math.round(red / alpha)));
        int gi = Math.max(0, Math.min(255, Math.round(green / alpha)));
        int bi = Math.max(0, Math.min(255, Math.round(blue / alpha)));
        pixels[i] = (ai << 24) | (ri << 16) | (gi << 8) | bi;
      }
    }
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
  }

  /** Returns a blurred copy of {@code bitmap}'s alpha mask, filled with {@code color}. */
  public static Bitmap applyColorBlur(Bitmap bitmap, float radius, int color) {
    // Each pixel keeps only its alpha, scaled by color's alpha, and takes color's RGB. Example:
    // color 0x80FF0000 on an opaque pixel gives alpha round(255 * 128 / 255) = 128, so 0x80FF0000.
    // The result goes into a new ARGB_8888 bitmap, which is mutable as blurBitmap requires, and
    // the bitmap passed in is not changed.
    int w = bitmap.getWidth(), h = bitmap.getHeight();
    int[] pixels = new int[w * h];
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

    float a = (color >>> 24) / 255.0f;
    int rgb = color & 0xFFFFFF;
    for (int i = 0; i < pixels.length; i++) {
      int alpha = pixels[i] >>> 24;
      alpha = Math.round(alpha * a);
      pixels[i] = (alpha << 24) | rgb;
    }

    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

    blurBitmap(bitmap, radius);
    return bitmap;
  }

  /**
   * Converts 4 big-endian bytes of {@code bytes} to an int.
   *
   * @param offset The start the 4-byte integer to convert in {@code bytes}.
   * @param bytes A byte array of big-endian bytes to be converted to an int.
   */
  public static int readIntBigEndian(int offset, byte[] bytes) {
    // The first byte is not masked because its sign extension is shifted out by << 24. The other
    // bytes are masked with 0xFF, since a negative byte such as 0x80 would otherwise widen to
    // 0xFFFFFF80 and set every higher bit. Example: 12 34 56 78 gives 0x12345678. offset + 3 must
    // lie inside bytes.
    return (bytes[offset] << 24)
        | ((bytes[offset + 1] & 0xFF) << 16)
        | ((bytes[offset + 2] & 0xFF) << 8)
        | (bytes[offset + 3] & 0xFF);
  }

  /**
   * Converts 4 little-endian bytes of {@code bytes} to an int.
   *
   * @param offset The start the 4-byte int to convert in {@code bytes}.
   * @param bytes A byte array of little-endian bytes to be converted to an int.
   */
  public static int readIntLittleEndian(int offset, byte[] bytes) {
    // All four bytes are masked, including the top one, and the first byte is the lowest. Example:
    // 78 56 34 12 gives 0x12345678.
    return (bytes[offset] & 0xFF)
        | ((bytes[offset + 1] & 0xFF) << 8)
        | ((bytes[offset + 2] & 0xFF) << 16)
        | ((bytes[offset + 3] & 0xFF) << 24);
  }

  /**
   * Parses serialized proto parameters with the registered parameters parser.
   *
   * @throws GeneralSecurityException if {@code byteSerialization} is not a valid proto.
   */
  public static KeyParameters parseParametersFormat(byte[] byteSerialization)
      throws GeneralSecurityException {
    KeyTemplateProto proto;
    ParametersParser paramsParser = null;
    // This compares ParametersParser.class with itself, so paramsParser is always ParametersParserRegistry.f cast to ParametersParser. The null
    // branch is reached only when ParametersParserRegistry.f is null.
    if (ParametersParser.class.equals(ParametersParser.class)) {
      paramsParser = ParametersParser.class.cast(ParametersParserRegistry.f);
    } else if (ParametersParser.class.equals(LegacyParametersParser.class)
        && !ProcessSwitches.a.a.get()) {
      paramsParser = ParametersParser.class.cast(new LegacyParametersParser(0));
    }
    if (paramsParser != null) {
      try {
        // A parse failure is rethrown as GeneralSecurityException with the IOException as cause;
        // with the empty extension registry no proto extensions are recognised.
        proto =
            KeyTemplateProto.A(
                byteSerialization, ExtensionRegistryLite.getEmptyRegistry());
      } catch (IOException e) {
        throw new GeneralSecurityException("Failed to parse proto", e);
      }
      return paramsParser.c(
          ProtoParametersSerialization.a(
              proto.y(),
              a85.B(proto.F()),
              proto.z()));
    } else {
      // When no parser is available the message is logged and null is returned instead of an
      // exception, so callers must handle null.
      DebugLog.log("Provided configuration cannot be used to parse ProtoParametersFormat.");
      return null;
    }
  }

  /**
   * Writes value as 4 bytes, most significant first: 0x12345678 becomes 12 34 56 78 at
   * offset..offset + 3. The byte cast keeps only the low 8 bits of each shifted value.
   */
  public static void writeIntBigEndian(int value, int offset, byte[] output) {
    byte v = (byte) (value >>> 24);
    output[offset] = v;

    v = (byte) (value >>> 16);
    output[offset + 1] = v;

    v = (byte) (value >>> 8);
    output[offset + 2] = v;

    v = (byte) value;
    output[offset + 3] = v;
  }

  /**
   * The same bytes as writeIntBigEndian in reverse order: 0x12345678 becomes 78 56 34 12.
   */
  public static void writeIntLittleEndian(int value, int offset, byte[] output) {
    byte v = (byte) value;
    output[offset] = v;

    v = (byte) (value >>> 8);
    output[offset + 1] = v;

    v = (byte) (value >>> 16);
    output[offset + 2] = v;

    v = (byte) (value >>> 24);
    output[offset + 3] = v;
  }

  /**
   * The int parameter named value is the offset: the high 32 bits of input go to value..value + 3
   * and the low 32 bits to value + 4..value + 7, so 0x0102030405060708L becomes bytes 01 through
   * 08.
   */
  public static void writeLongBigEndian(int value, long input, byte[] bytes) {
    writeIntBigEndian((int) (input >>> 32), value, bytes);
    writeIntBigEndian((int) (input & 0xFFFFFFFFL), value + 4, bytes);
  }

  /**
   * Tests whether the given byte is not a UTF-8 continuation byte.
   *
   * <p>The most significant bit of 0xxxxxxx (ascii) is 0. The most significant bits of 11xxxxxx
   * (first byte of a multi-byte character) are 11. So the first byte of a multi-byte character is
   * *not* a continuation byte nor a single byte character.
   */
  public static boolean isNotUtf8ContinuationByte(byte b) {
    // Java bytes are signed and (byte) 0xBF is -65, so the test is false exactly for 0x80..0xBF
    // (-128..-65), the continuation bytes, and true for 0x00..0x7F and 0xC0..0xFF. Example: 0x41
    // and 0xE2 give true, 0x82 gives false.
    return b > (byte) 0xBF;
  }

  /** Reads two big-endian longs from the first 16 bytes of {@code input}. */
  public static void unpackLongs(byte[] input, long[] output) {
    // input needs at least 16 bytes and output at least 2 slots. Both halves are masked with
    // 0xFFFFFFFFL so a negative low int cannot sign-extend over the high bits. Example: bytes 00
    // 00 00 01 FF FF FF FF give 0x00000001FFFFFFFFL.
    int offset = 0;
    for (int i = 0; i < 2; i++) {
      int high = readIntBigEndian(offset, input);
      output[i] =
          (readIntBigEndian(offset + 4, input) & 0xFFFFFFFFL) | (high & 0xFFFFFFFFL) << 32;
      offset += 8;
    }
  }

  /**
   * Moves values that ef rejects out of values and into unknown fields of message under field
   * number. With no verifier nothing is filtered and unknownFields comes back unchanged.
   */
  public static Object filterUnknownEnumValues(
      Object message, int number, EnumNumberList values, Internal.EnumVerifier ef, Object unknownFields) {
    if (ef == null) {
      return unknownFields;
    }
    if (values != null) {
      int size = values.size();
      int j = 0;
      // Compacts in place: j is the next write slot, each accepted value moves down to j in its
      // original order, and each rejected value is stored through storeUnknownEnumValue. Example:
      // [1, 99, 2] with 99 out of range becomes [1, 2] and 99 is stored.
      for (int i = 0; i < size; i++) {
        Integer value = (Integer) values.get(i);
        int rawValue = value;
        if (ef.isInRange(rawValue)) {
          if (i != j) {
            values.set(j, value);
          }
          j++;
        } else {
          unknownFields = storeUnknownEnumValue(message, number, unknownFields, rawValue);
        }
      }
      if (j != size) {
        // Clear the remaining items.
        values.subList(j, size).clear();
      }
      return unknownFields;
    }

    Iterator it = values.iterator();
    while (it.hasNext()) {
      int value = (Integer) it.next();
      if (!ef.isInRange(value)) {
        unknownFields = storeUnknownEnumValue(message, number, unknownFields, value);
        it.remove();
      }
    }
    return unknownFields;
  }

  /**
   * The unknown field set is created only when the first rejected value arrives, so with none it
   * stays as passed in. The tag is number << 3, wire type 0 (varint) in the protobuf wire format,
   * so field 5 gives tag 40. rawValue is widened to long with its sign, so -1 is stored as -1L.
   */
  public static Object storeUnknownEnumValue(
      Object message, int number, Object unknownFields, int rawValue) {
    if (unknownFields == null) {
      unknownFields = ApplicationKey.createUnknownFields(message);
    }
    ((o95) unknownFields).d(number << 3, (long) rawValue);
    return unknownFields;
  }

  /** Return {@code true} if {@code object}s are equal, handling null. */
  public static boolean objectsEqual(Object field1, Object field2) {
    return (field1 == field2) || (field1 != null && field1.equals(field2));
  }

  /**
   * Appends other's unknown field entries to instance's. If other's set equals o95.f nothing
   * changes; if instance's set equals it, a new mutable set is built from copies, so o95.f itself
   * is never written to. A target that differs from o95.f must have its e flag set, else
   * ApiCallback.fail() is called and the method returns without assigning.
   */
  public static void mergeUnknownFields(Object instance, Object other) {
    UnknownFieldsMessage preserveFields = (UnknownFieldsMessage) instance;
    o95 targetFields = preserveFields.zzt;
    o95 otherFields = ((UnknownFieldsMessage) other).zzt;
    o95 defaultInstance = o95.f;
    if (!defaultInstance.equals(otherFields)) {
      // An empty target is replaced by a new mutable set instead of being changed.
      if (defaultInstance.equals(targetFields)) {
        // The new arrays are sized for both sets: the target's entries keep their positions and
        // other's a entries are copied in right after them.
        int size = targetFields.a + otherFields.a;
        int[] mergedTags = Arrays.copyOf(targetFields.b, size);
        System.arraycopy(otherFields.b, 0, mergedTags, targetFields.a, otherFields.a);
        Object[] mergedValues = Arrays.copyOf(targetFields.c_2, size);
        System.arraycopy(
            otherFields.c_2, 0, mergedValues, targetFields.a, otherFields.a);
        targetFields = new o95(size, mergedTags, mergedValues, true /* isMutable */);
      } else {
        targetFields.getClass();
        if (!otherFields.equals(defaultInstance)) {
          if (!targetFields.e) {
            ApiCallback.fail();
            return;
          }
          // Ensure that {@code targetFields} has sufficient room for additional count fields from
          // {@code otherFields}.
          int size = targetFields.a + otherFields.a;
          // e(size) is called with the combined count before the copies so b and c_2 can take
          // other's entries from index a; a is raised only after both copies.
          targetFields.e(size);
          System.arraycopy(
              otherFields.b,
              0,
              targetFields.b,
              targetFields.a,
              otherFields.a);
          System.arraycopy(
              otherFields.c_2,
              0,
              targetFields.c_2,
              targetFields.a,
              otherFields.a);
          targetFields.a = size;
        }
      }
    }
    // Needed for the path that built a new set; on the other paths this stores the same object
    // again.
    preserveFields.zzt = targetFields;
  }

  /**
   * A toString failure does not propagate: an Exception from o.toString() is logged as a WARNING
   * on the com.google.common.base.Strings logger and replaced by a marker from the class name,
   * identity hash and exception class, such as <java.lang.Object@1b6d3586 threw
   * java.lang.IllegalStateException>. Errors are not caught, and null gives "null".
   */
  public static String lenientToString(Object o) {
    if (o == null) {
      return "null";
    }
    try {
      return o.toString();
    } catch (Exception e) {
      String className = o.getClass().getName();
      String hash = Integer.toHexString(System.identityHashCode(o));
      String objectToString =
          NumberFormatter.joinInto(
              className, "@", new StringBuilder(className.length() + 1 + String.valueOf(hash).length()), hash);
      Logger logger =
          Logger.getLogger("com.google.common.base.Strings");
      logger.logp(
          Level.WARNING,
          "com.google.common.base.Strings",
          "lenientToString",
          "Exception during lenientFormat for ".concat(objectToString),
          e);
      String exceptionName = e.getClass().getName();
      StringBuilder builder =
          new StringBuilder(objectToString.length() + 8 + exceptionName.length() + 1);
      NumberFormatter.appendAll(builder, "<", objectToString, " threw ", exceptionName);
      return builder.append(">").toString();
    }
  }

  /**
   * Replaces each {@code %s} in {@code template} with the next argument; arguments left over are
   * appended in square brackets.
   */
  public static String formatMessage(
      String template, Object... args) {
    // Arguments are rendered with lenientToString, so one whose toString throws an Exception still
    // yields a message. Extra placeholders stay as literal %s. Example: ("a %s b %s", 1) gives "a
    // 1 b %s", and ("x %s", 1, 2, 3) gives "x 1 [2, 3]". The builder is presized with 16
    // characters per argument.
    StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
    int templateStart = 0;
    int i = 0;
    while (i < args.length) {
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }
      builder.append(template, templateStart, placeholderStart);
      builder.append(lenientToString(args[i]));
      templateStart = placeholderStart + 2;
      i++;
    }
    builder.append(template, templateStart, template.length());
    if (i < args.length) {
      String separator = " [";
      while (i < args.length) {
        builder.append(separator);
        builder.append(lenientToString(args[i]));
        i += 1;
        separator = ", ";
      }
      builder.append(']');
    }
    return builder.toString();
  }

  /**
   * Float counterpart of writeDoubles: 4 bytes per value, b1 for packed raw int bits and I0 for
   * one tagged 4-byte value each; a FloatValueList goes to ListGuards.rejectSpecializedList().
   */
  public static void writeFloats(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof FloatValueList) {
        ListGuards.rejectSpecializedList();
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          ((Float) values.get(i)).getClass();
          dataSize += 4;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.b1(Float.floatToRawIntBits((Float) values.get(i)));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.I0(fieldNumber, Float.floatToRawIntBits((Float) values.get(i)));
        }
      }
    }
  }

  /**
   * Writes longs as varints of their 64-bit pattern. A value's varint length is (640 - 9 * leading
   * zeros) >>> 6: 1 byte for 0 to 127, 2 for 128 (56 leading zeros, 136 >>> 6), and 10 for any
   * negative value (640 >>> 6). A LongValueArrayList is walked by its c entries through d(i)
   * rather than List.get.
   */
  public static void writeInt64s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof LongValueArrayList) {
        LongValueArrayList longs = (LongValueArrayList) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < longs.c; i++) {
            dataSize += 640 - Long.numberOfLeadingZeros(longs.d(i)) * 9 >>> 6;
          }
          output.Z0(dataSize);
          for (int i = 0; i < longs.c; i++) {
            output.d1(longs.d(i));
          }
        } else {
          for (int i = 0; i < longs.c; i++) {
            output.J0(fieldNumber, longs.d(i));
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          dataSize += 640 - Long.numberOfLeadingZeros((Long) values.get(i)) * 9 >>> 6;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.d1((Long) values.get(i));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.J0(fieldNumber, (Long) values.get(i));
        }
      }
    }
  }

  /**
   * Produces the same output as writeInt64s: both encode the raw 64 bits as a varint, so values
   * with the top bit set take 10 bytes here too.
   */
  public static void writeUInt64s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof LongValueArrayList) {
        LongValueArrayList longs = (LongValueArrayList) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < longs.c; i++) {
            dataSize += 640 - Long.numberOfLeadingZeros(longs.d(i)) * 9 >>> 6;
          }
          output.Z0(dataSize);
          for (int i = 0; i < longs.c; i++) {
            output.d1(longs.d(i));
          }
        } else {
          for (int i = 0; i < longs.c; i++) {
            output.J0(fieldNumber, longs.d(i));
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          dataSize += 640 - Long.numberOfLeadingZeros((Long) values.get(i)) * 9 >>> 6;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.d1((Long) values.get(i));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.J0(fieldNumber, (Long) values.get(i));
        }
      }
    }
  }

  /** Writes longs zigzag encoded as varints. */
  public static void writeSInt64s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof LongValueArrayList) {
        LongValueArrayList longs = (LongValueArrayList) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < longs.c; i++) {
            // By Java precedence this is (value >> 63) ^ (value + value), the zigzag mapping of 0,
            // -1, 1, -2 to 0, 1, 2, 3, so small negative numbers get short varints; sizing and
            // writing both use the zigzagged value.
            long value = longs.d(i);
            dataSize += 640 - Long.numberOfLeadingZeros(value >> 63 ^ value + value) * 9 >>> 6;
          }
          output.Z0(dataSize);
          for (int i = 0; i < longs.c; i++) {
            long value = longs.d(i);
            output.d1(value >> 63 ^ value + value);
          }
        } else {
          for (int i = 0; i < longs.c; i++) {
            long value = longs.d(i);
            output.J0(fieldNumber, value >> 63 ^ value + value);
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          long value = (Long) values.get(i);
          dataSize += 640 - Long.numberOfLeadingZeros(value >> 63 ^ value + value) * 9 >>> 6;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          long value = (Long) values.get(i);
          output.d1(value >> 63 ^ value + value);
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          long value = (Long) values.get(i);
          output.J0(fieldNumber, value >> 63 ^ value + value);
        }
      }
    }
  }

  /**
   * Fixed 8-byte longs: the packed length is 8 times the count, e1 writes each bare value and K0
   * each tagged one.
   */
  public static void writeFixed64s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof LongValueArrayList) {
        LongValueArrayList longs = (LongValueArrayList) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < longs.c; i++) {
            longs.d(i);
            dataSize += 8;
          }
          output.Z0(dataSize);
          for (int i = 0; i < longs.c; i++) {
            output.e1(longs.d(i));
          }
        } else {
          for (int i = 0; i < longs.c; i++) {
            output.K0(fieldNumber, longs.d(i));
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          ((Long) values.get(i)).getClass();
          dataSize += 8;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.e1((Long) values.get(i));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.K0(fieldNumber, (Long) values.get(i));
        }
      }
    }
  }

  /**
   * Writes the same bytes as writeFixed64s for the same inputs.
   */
  public static void writeSFixed64s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof LongValueArrayList) {
        LongValueArrayList longs = (LongValueArrayList) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < longs.c; i++) {
            longs.d(i);
            dataSize += 8;
          }
          output.Z0(dataSize);
          for (int i = 0; i < longs.c; i++) {
            output.e1(longs.d(i));
          }
        } else {
          for (int i = 0; i < longs.c; i++) {
            output.K0(fieldNumber, longs.d(i));
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          ((Long) values.get(i)).getClass();
          dataSize += 8;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.e1((Long) values.get(i));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.K0(fieldNumber, (Long) values.get(i));
        }
      }
    }
  }

  /** Writes ints as sign-extended varints. */
  public static void writeInt32s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    // Each int is sized with Long.numberOfLeadingZeros, so it is widened to long with its sign
    // first: a negative int has no leading zeros and counts as 10 bytes. The length must agree
    // with what X0 writes for packed values; F0 writes tagged ones.
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof f85) {
        f85 ints = (f85) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < ints.c; i++) {
            dataSize += 640 - Long.numberOfLeadingZeros(ints.e(i)) * 9 >>> 6;
          }
          output.Z0(dataSize);
          for (int i = 0; i < ints.c; i++) {
            output.X0(ints.e(i));
          }
        } else {
          for (int i = 0; i < ints.c; i++) {
            output.F0(fieldNumber, ints.e(i));
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          dataSize += 640 - Long.numberOfLeadingZeros(((Integer) values.get(i)).intValue()) * 9 >>> 6;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.X0((Integer) values.get(i));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.F0(fieldNumber, (Integer) values.get(i));
        }
      }
    }
  }

  /**
   * Treats each int as unsigned: (352 - 9 * Integer leading zeros) >>> 6 gives 1 byte for 0 to
   * 127, 2 for 128, and 5 for any int with the top bit set (352 >>> 6). The same Z0 call that
   * writes the length prefix writes each packed value; H0 writes tagged ones.
   */
  public static void writeUInt32s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof f85) {
        f85 ints = (f85) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < ints.c; i++) {
            dataSize += 352 - Integer.numberOfLeadingZeros(ints.e(i)) * 9 >>> 6;
          }
          output.Z0(dataSize);
          for (int i = 0; i < ints.c; i++) {
            output.Z0(ints.e(i));
          }
        } else {
          for (int i = 0; i < ints.c; i++) {
            output.H0(fieldNumber, ints.e(i));
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          dataSize += 352 - Integer.numberOfLeadingZeros((Integer) values.get(i)) * 9 >>> 6;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.Z0((Integer) values.get(i));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.H0(fieldNumber, (Integer) values.get(i));
        }
      }
    }
  }

  /** Writes ints zigzag encoded as varints. */
  public static void writeSInt32s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof f85) {
        f85 ints = (f85) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < ints.c; i++) {
            // The 32-bit zigzag (value >> 31) ^ (value + value) turns -1 into 1 and 1 into 2; the
            // result is sized through TextMetrics.leadingZeroWeight with 9 and 352, the constants
            // of the uint32 formula, and written with Z0 or H0 like a uint32.
            int value = ints.e(i);
            dataSize += TextMetrics.leadingZeroWeight(value >> 31 ^ value + value, 9, 352) >>> 6;
          }
          output.Z0(dataSize);
          for (int i = 0; i < ints.c; i++) {
            int value = ints.e(i);
            output.Z0(value >> 31 ^ value + value);
          }
        } else {
          for (int i = 0; i < ints.c; i++) {
            int value = ints.e(i);
            output.H0(fieldNumber, value >> 31 ^ value + value);
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          int value = (Integer) values.get(i);
          dataSize += TextMetrics.leadingZeroWeight(value >> 31 ^ value + value, 9, 352) >>> 6;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          int value = (Integer) values.get(i);
          output.Z0(value >> 31 ^ value + value);
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          int value = (Integer) values.get(i);
          output.H0(fieldNumber, value >> 31 ^ value + value);
        }
      }
    }
  }

  /**
   * Fixed 4-byte ints: the packed length is 4 per value; b1 writes bare values and I0 tagged ones.
   */
  public static void writeFixed32s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof f85) {
        f85 ints = (f85) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < ints.c; i++) {
            ints.e(i);
            dataSize += 4;
          }
          output.Z0(dataSize);
          for (int i = 0; i < ints.c; i++) {
            output.b1(ints.e(i));
          }
        } else {
          for (int i = 0; i < ints.c; i++) {
            output.I0(fieldNumber, ints.e(i));
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          ((Integer) values.get(i)).getClass();
          dataSize += 4;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.b1((Integer) values.get(i));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.I0(fieldNumber, (Integer) values.get(i));
        }
      }
    }
  }

  /**
   * Writes the same bytes as writeFixed32s for the same inputs.
   */
  public static void writeSFixed32s(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof f85) {
        f85 ints = (f85) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < ints.c; i++) {
            ints.e(i);
            dataSize += 4;
          }
          output.Z0(dataSize);
          for (int i = 0; i < ints.c; i++) {
            output.b1(ints.e(i));
          }
        } else {
          for (int i = 0; i < ints.c; i++) {
            output.I0(fieldNumber, ints.e(i));
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          ((Integer) values.get(i)).getClass();
          dataSize += 4;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.b1((Integer) values.get(i));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.I0(fieldNumber, (Integer) values.get(i));
        }
      }
    }
  }

  /**
   * Enums are written exactly like int32 values, so a negative enum number takes 10 bytes.
   */
  public static void writeEnums(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof f85) {
        f85 ints = (f85) values;
        if (packed) {
          output.E0(fieldNumber, 2);
          int dataSize = 0;
          for (int i = 0; i < ints.c; i++) {
            dataSize += 640 - Long.numberOfLeadingZeros(ints.e(i)) * 9 >>> 6;
          }
          output.Z0(dataSize);
          for (int i = 0; i < ints.c; i++) {
            output.X0(ints.e(i));
          }
        } else {
          for (int i = 0; i < ints.c; i++) {
            output.F0(fieldNumber, ints.e(i));
          }
        }
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          dataSize += 640 - Long.numberOfLeadingZeros(((Integer) values.get(i)).intValue()) * 9 >>> 6;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.X0((Integer) values.get(i));
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.F0(fieldNumber, (Integer) values.get(i));
        }
      }
    }
  }

  /**
   * Each bool is one byte: V0 gets 1 or 0 in packed form and M0 writes one tagged value each, so
   * three values give a packed length of 3. A BooleanValueList goes to
   * ListGuards.rejectSpecializedList().
   */
  public static void writeBools(int fieldNumber, List values, CodedOutputWriter writer, boolean packed)
      throws IOException {
    if (values != null && !values.isEmpty()) {
      u75 output = (u75) writer.b;
      if (values instanceof BooleanValueList) {
        ListGuards.rejectSpecializedList();
      } else if (packed) {
        output.E0(fieldNumber, 2);
        int dataSize = 0;
        for (int i = 0; i < values.size(); i++) {
          ((Boolean) values.get(i)).getClass();
          dataSize++;
        }
        output.Z0(dataSize);
        for (int i = 0; i < values.size(); i++) {
          output.V0(((Boolean) values.get(i)).booleanValue() ? (byte) 1 : (byte) 0);
        }
      } else {
        for (int i = 0; i < values.size(); i++) {
          output.M0(fieldNumber, (Boolean) values.get(i));
        }
      }
    }
  }

  /**
   * Returns only the payload bytes of packed int64 values, without tag or length prefix, using the
   * formula of writeInt64s. Example: [0, 300] gives 1 + 2 = 3, since 300 has 55 leading zeros and
   * (640 - 495) >>> 6 = 2. An empty list gives 0.
   */
  public static int int64ListSize(List values) {
    int size = values.size();
    if (size == 0) {
      return 0;
    }
    int dataSize = 0;
    if (values instanceof LongValueArrayList) {
      LongValueArrayList longs = (LongValueArrayList) values;
      for (int i = 0; i < size; i++) {
        dataSize += 640 - Long.numberOfLeadingZeros(longs.d(i)) * 9 >>> 6;
      }
      return dataSize;
    }
    for (int i = 0; i < size; i++) {
      dataSize += 640 - Long.numberOfLeadingZeros((Long) values.get(i)) * 9 >>> 6;
    }
    return dataSize;
  }

  /**
   * Gives the same result as int64ListSize for the same values, matching writeUInt64s.
   */
  public static int uint64ListSize(List values) {
    int size = values.size();
    if (size == 0) {
      return 0;
    }
    int dataSize = 0;
    if (values instanceof LongValueArrayList) {
      LongValueArrayList longs = (LongValueArrayList) values;
      for (int i = 0; i < size; i++) {
        dataSize += 640 - Long.numberOfLeadingZeros(longs.d(i)) * 9 >>> 6;
      }
      return dataSize;
    }
    for (int i = 0; i < size; i++) {
      dataSize += 640 - Long.numberOfLeadingZeros((Long) values.get(i)) * 9 >>> 6;
    }
    return dataSize;
  }

  /**
   * Sizes the zigzag form, so [-1, 1] gives 1 + 1 = 2 where int64ListSize would give 10 + 1 = 11.
   */
  public static int sint64ListSize(List values) {
    int size = values.size();
    if (size == 0) {
      return 0;
    }
    int dataSize = 0;
    if (values instanceof LongValueArrayList) {
      LongValueArrayList longs = (LongValueArrayList) values;
      for (int i = 0; i < size; i++) {
        long value = longs.d(i);
        dataSize += 640 - Long.numberOfLeadingZeros(value >> 63 ^ value + value) * 9 >>> 6;
      }
      return dataSize;
    }
    for (int i = 0; i < size; i++) {
      long value = (Long) values.get(i);
      dataSize += 640 - Long.numberOfLeadingZeros(value >> 63 ^ value + value) * 9 >>> 6;
    }
    return dataSize;
  }

  /**
   * Negative ints are widened with their sign and counted as 10 bytes, matching writeInt32s: [-1]
   * gives 10.
   */
  public static int int32ListSize(List values) {
    int size = values.size();
    if (size == 0) {
      return 0;
    }
    int dataSize = 0;
    if (values instanceof f85) {
      f85 ints = (f85) values;
      for (int i = 0; i < size; i++) {
        dataSize += 640 - Long.numberOfLeadingZeros(ints.e(i)) * 9 >>> 6;
      }
      return dataSize;
    }
    for (int i = 0; i < size; i++) {
      dataSize += 640 - Long.numberOfLeadingZeros(((Integer) values.get(i)).intValue()) * 9 >>> 6;
    }
    return dataSize;
  }

  /**
   * Uses the same sizing as int32ListSize, matching writeEnums.
   */
  public static int enumListSize(List values) {
    int size = values.size();
    if (size == 0) {
      return 0;
    }
    int dataSize = 0;
    if (values instanceof f85) {
      f85 ints = (f85) values;
      for (int i = 0; i < size; i++) {
        dataSize += 640 - Long.numberOfLeadingZeros(ints.e(i)) * 9 >>> 6;
      }
      return dataSize;
    }
    for (int i = 0; i < size; i++) {
      dataSize += 640 - Long.numberOfLeadingZeros(((Integer) values.get(i)).intValue()) * 9 >>> 6;
    }
    return dataSize;
  }

  /**
   * Counts ints as unsigned 32-bit varints: [-1] gives 5 bytes here rather than 10, and [128]
   * gives 2.
   */
  public static int uint32ListSize(List values) {
    int size = values.size();
    if (size == 0) {
      return 0;
    }
    int dataSize = 0;
    if (values instanceof f85) {
      f85 ints = (f85) values;
      for (int i = 0; i < size; i++) {
        dataSize += 352 - Integer.numberOfLeadingZeros(ints.e(i)) * 9 >>> 6;
      }
      return dataSize;
    }
    for (int i = 0; i < size; i++) {
      dataSize += 352 - Integer.numberOfLeadingZeros((Integer) values.get(i)) * 9 >>> 6;
    }
    return dataSize;
  }

  /**
   * Sizes the 32-bit zigzag form with the same TextMetrics.leadingZeroWeight call as writeSInt32s.
   */
  public static int sint32ListSize(List values) {
    int size = values.size();
    if (size == 0) {
      return 0;
    }
    int dataSize = 0;
    if (values instanceof f85) {
      f85 ints = (f85) values;
      for (int i = 0; i < size; i++) {
        int value = ints.e(i);
        dataSize += TextMetrics.leadingZeroWeight(value >> 31 ^ value + value, 9, 352) >>> 6;
      }
      return dataSize;
    }
    for (int i = 0; i < size; i++) {
      int value = (Integer) values.get(i);
      dataSize += TextMetrics.leadingZeroWeight(value >> 31 ^ value + value, 9, 352) >>> 6;
    }
    return dataSize;
  }

  /** Size of a repeated 4-byte field, one tag per value. */
  public static int fixed32ListSize(int fieldNumber, List values) {
    // Unlike the varint sizes above, this counts a tag for every value: each element costs the tag
    // length derived from fieldNumber << 3 plus 4 bytes, so with a 1-byte tag three values give (1
    // + 4) * 3 = 15.
    int size = values.size();
    if (size == 0) {
      return 0;
    }
    return ((TextMetrics.leadingZeroWeight(fieldNumber << 3, 9, 352) >>> 6) + 4) * size;
  }

  /** Size of a repeated 8-byte field, one tag per value. */
  public static int fixed64ListSize(int fieldNumber, List values) {
    // Each element costs the tag length plus 8 bytes, so with a 1-byte tag three values give (1 +
    // 8) * 3 = 27; an empty list gives 0.
    int size = values.size();
    if (size == 0) {
      return 0;
    }
    return ((TextMetrics.leadingZeroWeight(fieldNumber << 3, 9, 352) >>> 6) + 8) * size;
  }

  /** Size of a message between a start and an end tag. */
  public static int groupSize(int fieldNumber, f75 message, g95 schema) {
    // The start and end tags share one length, from fieldNumber << 3 with the uint32 varint
    // formula: field 1 gives 8, which has 28 leading zeros, so (352 - 252) >>> 6 = 1 byte; field
    // 16 gives 128 and 2 bytes. message.d(schema) supplies the body length between them.
    int tagWeight = Integer.numberOfLeadingZeros(fieldNumber << 3) * 9;
    int messageSize = message.d(schema);
    int tagSize = 352 - tagWeight >>> 6;
    return tagSize + tagSize + messageSize;
  }

  /** Maps 0 to 3 onto 1 to 4 and anything else onto 0. */
  public static int toOneBased(int index) {
    if (index != 0) {
      if (index != 1) {
        if (index != 2) {
          if (index != 3) {
            return 0;
          }
          return 4;
        }
        return 3;
      }
      return 2;
    }
    return 1;
  }

  /** Blurs the bitmap in place; calls blurBitmap. */
  public static void blur(Bitmap bitmap, float radius) {
    blurBitmap(bitmap, radius);
  }
}

/*
 * Protobuf encoder for LogEvent that writes logSource and logEventDropped through the shared
 * INSTANCE. Both field descriptors are built once in the static block, each carrying a Protobuf
 * annotation with its tag. encode casts its untyped arguments to LogEvent and EncodingContext.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventDroppedEncoder implements ProtoEncoder {

    public static final LogEventDroppedEncoder INSTANCE = new LogEventDroppedEncoder();

    public static final FieldDescriptor logSourceDescriptor;
    public static final FieldDescriptor logEventDroppedDescriptor;

    static {
        // Tag 1 annotation, frozen into the descriptor for logSource.
        HashMap hashMap = TextMetrics.annotationMap(Protobuf.class, new IntTagImpl(1));
        logSourceDescriptor = new FieldDescriptor("logSource", TextMetrics.freezeAnnotations(hashMap));

        // Tag 2 for logEventDropped.
        HashMap hashMap2 = TextMetrics.annotationMap(Protobuf.class, new IntTagImpl(2));
        logEventDroppedDescriptor = new FieldDescriptor("logEventDropped", TextMetrics.freezeAnnotations(hashMap2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        LogEvent logEvent = (LogEvent) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        // Fields are added in tag order, 1 then 2.
        encodingContext.add(logSourceDescriptor, logEvent.logSource);
        encodingContext.add(logEventDroppedDescriptor, logEvent.logEventDropped);
    }
}

/*
 * Encoder that writes a snapshot's data under the storageMetrics field descriptor, which carries a
 * Protobuf annotation built from IntTagImpl(1). The descriptor is built once in the static block
 * and shared through the single INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ProtoEncoder {
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((EncodingContext) obj2).add(STORAGE_METRICS_DESCRIPTOR, ((StorageSnapshot) obj).data);
    }

    static {
        HashMap hashMap = TextMetrics.mapOf(Protobuf.class, new IntTagImpl(1));
        STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor("storageMetrics", TextMetrics.copyOf(hashMap));
    }
}

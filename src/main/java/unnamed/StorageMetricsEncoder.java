package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ProtoEncoder {
    public static final f20 STORAGE_METRICS_DESCRIPTOR;
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((EncodingContext) obj2).add(STORAGE_METRICS_DESCRIPTOR, ((StorageSnapshot) obj).data);
    }

    static {
        HashMap hashMap = TextMetrics.mapOf(s71.class, new AnnotationBuilder(1));
        STORAGE_METRICS_DESCRIPTOR = new f20("storageMetrics", TextMetrics.copyOf(hashMap));
    }
}

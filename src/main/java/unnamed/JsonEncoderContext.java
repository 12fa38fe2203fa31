/*
 * Registers the given encoders on one JsonDataEncoderBuilder when constructed. Each encodeObject
 * call then builds an encoder from that builder and writes the object as JSON to the stored
 * writer.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/** Writes an object as JSON to a writer through the given encoders (Firebase's JSON data encoder does the work). */
public final class JsonEncoderContext {
    public final Writer jsonWriter;
    private final JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder,
            boolean ignoreNullValues) {
        this.jsonWriter = writer;
        // The raw casts let each wildcard map entry fit registerEncoder's typed parameters, and
        // the cast type picks either the ObjectEncoder overload or the ValueEncoder overload.
        for (Map.Entry<Class<?>, ObjectEncoder<?>> e : objectEncoders.entrySet()) {
            builder.registerEncoder((Class) e.getKey(), (ObjectEncoder) e.getValue());
        }
        for (Map.Entry<Class<?>, ValueEncoder<?>> e : valueEncoders.entrySet()) {
            builder.registerEncoder((Class) e.getKey(), (ValueEncoder) e.getValue());
        }
        // With a null fallback nothing is registered here, so the builder's own default applies to
        // types that have no encoder.
        if (fallbackEncoder != null) builder.registerFallbackEncoder(fallbackEncoder);
        builder.ignoreNullValues(ignoreNullValues);
    }

    public JsonEncoderContext encodeObject(Object o) throws IOException {
        // Builds a new encoder on every call, so every registration made in the constructor
        // applies; returning this allows calls to be chained.
        builder.build().encode(o, jsonWriter);
        return this;
    }

    /** The encoder closes the JSON document itself; nothing is left open here. */
    public void finish() throws IOException {
    }
}

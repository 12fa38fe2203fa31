/*
 * Bundles several one-argument functions into one class, and invoke picks the body by an integer
 * mode fixed at construction; the constants cover modes 0 to 5. The bodies canonicalise a file
 * path, register JSON kind adapters, render map entries as text, and look up a codec for a type,
 * optionally wrapped as nullable. Each body casts its argument to the type its mode expects, and
 * every throwable leaves through rethrow unchanged.
 */
package unnamed;

import java.io.File;
import java.util.Map;

public final class DispatchFunction extends Lambda implements Function1 {
    public static final DispatchFunction FILE_PATH = new DispatchFunction(1, 0);
    public static final DispatchFunction JSON_SCHEMA = new DispatchFunction(1, 1);
    public static final DispatchFunction ENTRY_STRING = new DispatchFunction(1, 2);
    public static final DispatchFunction ENTRY_BYTES = new DispatchFunction(1, 3);
    public static final DispatchFunction TYPE_LOOKUP = new DispatchFunction(1, 4);
    public static final DispatchFunction TYPE_LOOKUP_NULLABLE = new DispatchFunction(1, 5);

    public final int mode;

    public DispatchFunction(int arity, int mode) {
        super(arity);

        this.mode = mode;
    }

    /**
     * The registry argument is ignored, and the result always has arity 1.
     */
    public DispatchFunction(CodecRegistry registry, int mode) {
        super(1);

        this.mode = mode;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (this.mode) {
                case 0: {
                    File file = (File) arg;
                    // getCanonicalFile resolves relative segments and symbolic links and may throw
                    // IOException, which reaches the caller through rethrow.
                    String absolutePath = file.getCanonicalFile().getAbsolutePath();
                    return new FilePath(absolutePath);
                }

                case 1: {
                    TypeAdapterRegistry registry = (TypeAdapterRegistry) arg;
                    TypeAdapterRegistry.addElement(registry, "JsonPrimitive", new KindAdapter(JsonKind.PRIMITIVE));
                    TypeAdapterRegistry.addElement(registry, "JsonNull", new KindAdapter(JsonKind.NULL));
                    TypeAdapterRegistry.addElement(registry, "JsonLiteral", new KindAdapter(JsonKind.LITERAL));
                    TypeAdapterRegistry.addElement(registry, "JsonObject", new KindAdapter(JsonKind.OBJECT));
                    TypeAdapterRegistry.addElement(registry, "JsonArray", new KindAdapter(JsonKind.ARRAY));
                    return UnitValue.INSTANCE;
                }

                case 2: {
                    Map.Entry entry = (Map.Entry) arg;
                    String key = (String) entry.getKey();
                    JsonValue value = (JsonValue) entry.getValue();
                    StringBuilder builder = new StringBuilder();
                    // Appends the quoted key, a colon, then the value's toString, giving a
                    // JSON-style member.
                    StringQuoting.appendQuoted(builder, key);
                    return builder.append(':').append(value).toString();
                }

                case 3: {
                    Map.Entry entry = (Map.Entry) arg;
                    Object value = entry.getValue();
                    String text;
                    // Bytes print as signed decimals via String.valueOf(byte), so {1, -2} becomes
                    // "[1, -2]" and an empty array becomes "[]"; count puts the separator before
                    // every element except the first.
                    if (value instanceof byte[]) {
                        byte[] bytes = (byte[]) value;
                        StringBuilder builder = new StringBuilder();
                        builder.append("[");
                        int count = 0;
                        for (int index = 0; index < bytes.length; index++) {
                            byte b = bytes[index];
                            if (++count > 1) {
                                builder.append(", ");
                            }
                            builder.append(String.valueOf(b));
                        }
                        builder.append("]");
                        text = builder.toString();
                    } else {
                        text = String.valueOf(entry.getValue());
                    }
                    StringBuilder builder = new StringBuilder("  ");
                    // The key must be a PreferenceKey; its name, " = ", a two-space builder and
                    // the value text are passed to TextUtil.concat.
                    return TextUtil.concat(((PreferenceKey) entry.getKey()).name, " = ", builder, text);
                }

                case 4: {
                    TypeKey type = (TypeKey) arg;
                    CodecRegistry codec = AbstractDecoder.lookupCodec(type);
                    // A codec from AbstractDecoder.lookupCodec wins; the built-in table by type is
                    // consulted only when that returns null.
                    return codec == null ? (CodecRegistry) BuiltinCodecs.BY_TYPE.get(type) : codec;
                }

                case 5: {
                    TypeKey type = (TypeKey) arg;
                    CodecRegistry codec = AbstractDecoder.lookupCodec(type);
                    if (codec == null) {
                        codec = (CodecRegistry) BuiltinCodecs.BY_TYPE.get(type);
                    }
                    // Uses the same lookup as mode 4, but a hit is wrapped by
                    // AbstractDecoder.nullable and a miss in both places gives null.
                    return codec != null ? AbstractDecoder.nullable(codec) : null;
                }

                // Mode 6 and every unlisted mode replace the registry's contents with the empty
                // result.
                case 6: {
                    ((TypeAdapterRegistry) arg).contents = EmptyResult.INSTANCE;
                    return UnitValue.INSTANCE;
                }

                default: {
                    ((TypeAdapterRegistry) arg).contents = EmptyResult.INSTANCE;
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // A ClassCastException from an argument of the wrong type for the mode also passes
            // through here unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from getCanonicalFile) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original throwable is thrown as is and
        // the method never returns normally; the return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}

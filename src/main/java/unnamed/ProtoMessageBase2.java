/*
 * Subclasses register a frozen default instance from their static blocks, and getDefaultInstanceOf
 * forces that block to run when the registry misses. Mutable instances and builders come from a
 * subclass's dynamicMethod; parsePartialFrom takes one, stores the given bytes in it and freezes
 * it. makeImmutable and copyFieldsFrom both walk the subclass's own instance fields by reflection,
 * so the fields declared here, isMutable and unknownBytes, are handled by hand.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the lite messages (protobuf GeneratedMessageLite). Each message answers the one-based
 * method numbers below in {@link #dynamicMethod}; this class keeps a registry of default
 * instances, makes builders and copies messages. The messages' schema strings are blank, so no
 * field is decoded from the wire: parsed bytes are kept whole and written back by
 * {@link #toByteArray}.
 */
public abstract class ProtoMessageBase2 {
    /**
     * ProtoEntry, ProtoItem and ProtoPayload pass these numbers through TextMetrics.methodKind
     * before switching.
     */
    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;
    public static final int GET_PARSER = 7;

    /**
     * Keyed by message class and read without a lock from any thread; a second registration for a
     * class replaces the first.
     */
    private static final ConcurrentHashMap<Class<?>, ProtoMessageBase2> DEFAULT_INSTANCES =
            new ConcurrentHashMap<>();

    /** Whether setters may still change this message; false for defaults and built messages. */
    boolean isMutable = true;

    /** Wire bytes this message was parsed from, kept since no schema names their fields. */
    ByteString2 unknownBytes = ByteString2.EMPTY;

    /** Answers one of the method numbers above; {@code message} is the argument of some. */
    public abstract Object dynamicMethod(int method, ProtoMessageBase2 message);

    public static void registerDefaultInstance(Class<?> type, ProtoMessageBase2 defaultInstance) {
        // Frozen before it becomes reachable through the map.
        defaultInstance.isMutable = false;
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    /** Same as {@link #registerDefaultInstance}. */
    public static void registerDefault(Class<?> type, ProtoMessageBase2 defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    /** Same as {@link #registerDefaultInstance}. */
    public static void register(Class<?> type, ProtoMessageBase2 defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    /** Loads {@code type} so that its static initializer registers what it registers. */
    public static void register(Class<?> type) {
        try {
            // Initialize set to true runs the static initializer if the class has not run it yet;
            // an initialized class is left as is.
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Class initialization cannot fail.", e);
        }
    }

    /** The registered default instance of {@code type}, initializing the class if needed. */
    public static <T extends ProtoMessageBase2> T getDefaultInstanceOf(Class<T> type) {
        ProtoMessageBase2 instance = DEFAULT_INSTANCES.get(type);
        // Naming a class with .class doesn't run its static block, so the first lookup can miss;
        // forcing initialization lets the block register and the second lookup find it.
        if (instance == null) {
            try {
                Class.forName(type.getName(), true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Class initialization cannot fail.", e);
            }
            instance = DEFAULT_INSTANCES.get(type);
        }
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + type.getName());
        }
        // Throws ClassCastException if the registered instance is of another class.
        return type.cast(instance);
    }

    public final ProtoMessageBase2 newMutableInstance() {
        // The subclass must answer this number with a message, or the cast throws.
        return (ProtoMessageBase2) dynamicMethod(NEW_MUTABLE_INSTANCE, null);
    }

    /** A new builder of this message type, starting from the default instance. */
    public final ForwardingBase newBuilderForType() {
        return (ForwardingBase) dynamicMethod(NEW_BUILDER, null);
    }

    /** A new builder of this message type, starting from the default instance. */
    public final ForwardingBase createBuilder() {
        return newBuilderForType();
    }

    public final boolean isInitialized() {
        // Any other answer must be a Byte, where 0 means not initialized.
        Object memoized = dynamicMethod(GET_MEMOIZED_IS_INITIALIZED, null);
        // Messages without required fields answer null or 1.
        return memoized == null || ((Byte) memoized) != 0;
    }

    /** Ends editing: lists are frozen and later builder writes copy the message first. */
    final void makeImmutable() {
        isMutable = false;
        // Only lists held directly in the message's fields are frozen; lists inside nested
        // messages are left alone.
        for (Field field : instanceFields(getClass())) {
            try {
                Object value = field.get(this);
                if (value instanceof ProtoListBase) {
                    ((ProtoListBase) value).isMutable = false;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Copies every field of {@code source}, a message of the same class, into this one. */
    final void copyFieldsFrom(ProtoMessageBase2 source) {
        for (Field field : instanceFields(getClass())) {
            try {
                field.set(this, field.get(source));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // The target keeps its own isMutable; the copy is shallow, so both messages share the same
        // list objects, frozen ones included.
        unknownBytes = source.unknownBytes;
    }

    private static java.util.List<Field> instanceFields(Class<?> type) {
        java.util.ArrayList<Field> fields = new java.util.ArrayList<>();
        // Static fields such as DEFAULT_INSTANCE are skipped, and the field list is rebuilt by
        // reflection on each call.
        for (Class<?> c = type; c != ProtoMessageBase2.class && c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public final byte[] toByteArray() {
        return unknownBytes.toByteArray();
    }

    public final ByteString2 toByteString() {
        // The held ByteString2 itself, with no copy made here.
        return unknownBytes;
    }

    /** A new message of {@code defaultInstance}'s type holding {@code data}. */
    public static ProtoMessageBase2 parsePartialFrom(
            ProtoMessageBase2 defaultInstance, ByteString2 data, ExtensionRegistryLite registry) {
        // The bytes are stored without parsing, so any input is accepted, and the registry is not
        // used.
        ProtoMessageBase2 message = defaultInstance.newMutableInstance();
        message.unknownBytes = data;
        message.makeImmutable();
        return message;
    }

    /** Same as {@link #parsePartialFrom}. */
    public static ProtoMessageBase2 parseMessage(
            ProtoMessageBase2 defaultInstance, ByteString2 data, ExtensionRegistryLite registry) {
        return parsePartialFrom(defaultInstance, data, registry);
    }
}

/*
 * Defines a protobuf-style message with enum, int, string and repeated int fields. One shared
 * default instance is registered, and newBuilder and dynamicMethod start from it.
 */
package unnamed;

import java.util.Objects;

public final class ProtoSettings extends ProtoMessageBase2 {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private int level;
    private String name = "";
    private int platformType;
    private int scope;
    private IntValueList values = IntValueArrayList.EMPTY;
    private String label = "";
    private String tag = "";
    private int bitField0;

    static {
        ProtoSettings proto = new ProtoSettings();
        DEFAULT_INSTANCE = proto;
        ProtoMessageBase2.registerDefault(ProtoSettings.class, proto);
    }

    public static ProtoSettingsBuilder newBuilder() {
        return (ProtoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 src) {
        Object[] info;
        // TextMetrics.toIndex maps the request code to a case: 2 gives the message info, 3 a fresh
        // instance, 4 a builder, and anything else null.
        switch (TextMetrics.toIndex(method)) {
            case 2:
                info = new Object[]{"", "", "", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", info);
            case 3:
                return new ProtoSettings();
            case 4:
                return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final void setPlatformType(int value) {
        // Value 1 is refused through EnumSupport; any other value is stored minus 2, so 3 is kept
        // as 1. The throw null runs only if invalidValue returns.
        if (value != 1) {
            this.platformType = value - 2;
            return;
        }
        EnumSupport.invalidValue();
        throw null;
    }

    /**
     * Sets the name and marks it as present.
     *
     * @param name the name
     */
    public final void setName(String name) {
        // A null name throws before the presence bit is set, leaving the message unchanged.
        Objects.requireNonNull(name);
        bitField0 |= 1;
        this.name = name;
    }

    public final void setLevel(int value) {
        this.level = value;
    }

    public final void setScope(int value) {
        if (value != 1) {
            this.scope = value - 2;
            return;
        }
        EnumSupport.invalidValue();
        throw null;
    }

    /**
     * Appends the value 2 to the values list, copying the list first if it is immutable.
     */
    public final void addValue() {
        IntValueList values = this.values;
        // A frozen list is replaced by a copy with twice its size as capacity; for example, 3
        // elements give room for 6.
        if (!((ProtoListBase) values).isMutable) {
            int size = values.size();
            values = ((IntValueArrayList) values).copyWithCapacity(size + size);
            this.values = values;
        }
        ((IntValueArrayList) values).addInt(2);
    }
}

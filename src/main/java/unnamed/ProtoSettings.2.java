package unnamed;

import java.util.Objects;

public final class ProtoSettings extends GeneratedMessage {

    private static final ProtoSettings DEFAULT_INSTANCE;

    static {
        ProtoSettings instance = new ProtoSettings();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ProtoSettings.class, instance);
    }

    private IntValueList values = IntValueArrayList.EMPTY;

    private String name = "";

    private String label = "";

    private String tag = "";

    private int bitField0;

    public ProtoSettings() {
    }

    public static ProtoSettingsBuilder newBuilder() {
        return (ProtoSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Sets the name and marks it as present.
     *
     * @param name the name
     */
    public final void setName(String name) {
        Objects.requireNonNull(name);
        bitField0 |= 1;
        this.name = name;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage polyglotInfo) {
        int index = StateMapper.toMethodIndex(method);
        switch (index) {
            case 2: {
                Object[] objects = {"", "", ValueVerifiers.VALUES, "", "", ""};
                ProtoSettings defaultInstance = ProtoSettings.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new ProtoSettings();
            }
            case 4: {
                return new ProtoSettingsBuilder(DEFAULT_INSTANCE);
            }
        }
        return null;
    }

    /**
     * Appends the value 2 to the values list, copying the list first if it is immutable.
     */
    public final void addValue() {
        IntValueList values = this.values;
        if (!((ProtoListBase) values).mutable) {
            int size = values.size();
            values = ((IntValueArrayList) values).copyWithCapacity(size + size);
            this.values = values;
        }
        ((IntValueArrayList) values).addInt(2);
    }
}

/*
 * Protobuf-lite message holding a config message, an int mode and two byte strings, built around
 * one shared default instance created and registered at class load. parseFrom, newBuilder and the
 * runtime's dynamicMethod hook all start from that instance. Getters never return null: byte
 * strings start empty and getConfig falls back to the config default.
 */
package unnamed;

import java.util.Objects;

/** Protobuf-lite message holding a config message, a mode and two byte strings. */
public final class SettingsMessage extends ProtoMessageBase2 {

  public static final int FLAGS_NONE = 0;

  private static final SettingsMessage DEFAULT_INSTANCE;

  static {
    SettingsMessage entry = new SettingsMessage();
    DEFAULT_INSTANCE = entry;
    // Registering here, at class load, makes the default instance available before any parse or
    // builder call.
    ProtoMessageBase2.registerDefaultInstance(SettingsMessage.class, entry);
  }

  private ByteString2 keyBytes = ByteString2.EMPTY;
  private ByteString2 valueBytes = ByteString2.EMPTY;
  private int bitField;
  private ConfigMessage config;
  private int mode;

  public static SettingsMessage parseFrom(ByteString2 data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
    return (SettingsMessage) ProtoMessageBase2.parseMessage(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SettingsMessageBuilder newBuilder() {
    return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static SettingsMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public ByteString2 getKeyBytes() {
    return this.keyBytes;
  }

  public ByteString2 getValueBytes() {
    return this.valueBytes;
  }

  public void setConfig(ConfigMessage value) {
    this.config = value;
    // Bit 0 of bitField records that config has been set.
    this.bitField |= 1;
  }

  public void setKeyBytes(ByteString2 key) {
    // Null is rejected with NullPointerException, keeping both byte strings non-null.
    Objects.requireNonNull(key);
    this.keyBytes = key;
  }

  public void setValueBytes(ByteString2 value) {
    Objects.requireNonNull(value);
    this.valueBytes = value;
  }

  @Override
  public final Object dynamicMethod(int action, ProtoMessageBase2 data) {
    // The converted ordinal picks the reply: 2 gives the message schema, 3 a new empty message, 4
    // a builder on the default instance, anything else null.
    int ordinal = TextMetrics.toIndex(action);

    switch (ordinal) {
      case 2:
        Object[] objects = {
          "",
          "",
          "",
          "",
          "",
        };

        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new SettingsMessage();

      case 4:
        return new SettingsMessageBuilder(DEFAULT_INSTANCE);
      default:
        return null;
    }
  }

  public int getMode() {
    return this.mode;
  }

  public ConfigMessage getConfig() {
    return this.config == null ? ConfigMessage.getDefaultInstance() : this.config;
  }
}

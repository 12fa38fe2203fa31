/*
 * Message class in the protobuf-lite style holding an optional MenuConfig, an int version and a
 * byte payload, registered with a shared default instance that parseFrom and newBuilder both start
 * from. dynamicMethod answers per action kind with message info, a fresh instance or a builder.
 */
package unnamed;

import java.util.Objects;

public final class MenuConfigProto extends ProtoMessageBase2 {
   private static final MenuConfigProto DEFAULT_INSTANCE = new MenuConfigProto();
   private MenuConfig config;
   private int version;
   private int bitField;
   private ByteString2 payload = ByteString2.EMPTY;

   static {
      registerDefaultInstance(MenuConfigProto.class, DEFAULT_INSTANCE);
   }

   public static MenuConfigProto parseFrom(ByteString2 buffer, com.google.protobuf.ExtensionRegistryLite extensionRegistry) {
      return (MenuConfigProto)parsePartialFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
   }

   public static ConfigBuilder newBuilder() {
      return (ConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   /**
    * Never returns null: when config is unset, the MenuConfig default instance is returned
    * instead.
    */
   public final MenuConfig getConfig() {
      MenuConfig value = this.config;
      return value == null ? MenuConfig.getDefaultInstance() : value;
   }

	public final int getVersion() {
		return this.version;
	}

	public final ByteString2 getPayload() {
		return this.payload;
	}

	/**
	 * Setting config also sets bit 0 of bitField to mark it present; the version and payload
	 * setters change no bit.
	 */
	public final void setConfig(MenuConfig config) {
		this.config = config;
		this.bitField |= 1;
	}

	public final void setVersion(int version) {
		this.version = version;
	}

	public final void setPayload(ByteString2 payload) {
		// A null payload throws NullPointerException before the field changes, so payload is never
		// null.
		Objects.requireNonNull(payload);
		this.payload = payload;
	}

   @Override
   public final Object dynamicMethod(int action, ProtoMessageBase2 other) {
      // Kind 2 gives the message info, 3 a new empty instance, 4 a builder over the default
      // instance; any other kind returns null.
      switch(TextMetrics.getMethodKind(action)) {
         case 2:
            Object[] objectFields = new Object[]{"", "", "", ""};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", objectFields);
         case 3:
            return new MenuConfigProto();
         case 4:
            return new ConfigBuilder(DEFAULT_INSTANCE);
         default:
            return null;
      }
   }
}

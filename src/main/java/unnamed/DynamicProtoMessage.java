/*
 * Message type whose dynamicMethod answers numbered requests with a fixed flag, message info, a
 * new instance, a ProtoWrapper builder or the shared default instance; the static block creates
 * and registers that default instance when the class loads.
 */
package unnamed;

public final class DynamicProtoMessage extends BaseMessage {
	
	private static final DynamicProtoMessage defaultInstance;
	private int version_;
	private ProtoEntry entries_;
	private int bitField0_;
	
	@Override
	public final Object dynamicMethod(int method) {
		switch (method - 1) {
			case 0: // GET_MEMOIZED_IS_INITIALIZED
				return (byte) 1;
			case 2: // BUILD_MESSAGE_INFO
				Object[] fields = new Object[]{"", "", EnumVerifiers.verifier, ""};
				DynamicProtoMessage defaultInstance = DynamicProtoMessage.defaultInstance;
				return new RawMessageInfo2(defaultInstance, "", fields);
			case 3: // NEW_MUTABLE_INSTANCE
				return new DynamicProtoMessage();
			case 4: // NEW_BUILDER
				return new ProtoWrapper(DynamicProtoMessage.defaultInstance);
			case 5: // GET_DEFAULT_INSTANCE
				return DynamicProtoMessage.defaultInstance;
		}
        // Reached for method 2 and for any value outside 1 and 3 to 6; throw null raises a
        // NullPointerException.
        throw null;
	}
	
	static {
		DynamicProtoMessage s = new DynamicProtoMessage();
		defaultInstance = s;
		registerDefaultInstance(DynamicProtoMessage.class, s);
	}
	
}

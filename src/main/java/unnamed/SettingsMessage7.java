/*
 * A message type with three int fields and a single shared default instance, which is registered
 * once when the class loads. dynamicMethod answers numbered requests. For example, a request of 1
 * gives the byte 1, 3 gives the message info, 4 a new empty message, 5 a builder based on the
 * default, and 6 the default itself.
 */
package unnamed;

public final class SettingsMessage7 extends BaseMessage {
    private int zzd;
    private int zze;
    private int zzf;
    private static final SettingsMessage7 DEFAULT_INSTANCE;

    static {
        SettingsMessage7 defaultInstance = new SettingsMessage7();
        DEFAULT_INSTANCE = defaultInstance;
        BaseMessage.registerDefaultInstance(SettingsMessage7.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int what) {
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.verifier, "", EnumVerifiers.verifier});
            case 3:
                return new SettingsMessage7();
            case 4:
                return new SettingsMessage7Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // Any other request, including 2, reaches throw null, which throws a
            // NullPointerException.
            default:
                throw null;
        }
    }
}

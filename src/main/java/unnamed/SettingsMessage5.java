/*
 * Protobuf-lite message with one int and one string field. The static block registers its shared
 * default instance. dynamicMethod serves the schema for index 2, a new instance for index 3 and a
 * builder for index 4, and returns null for every other index.
 */
package unnamed;

public final class SettingsMessage5 extends LiteMessage {
    private static final SettingsMessage5 zzc = new SettingsMessage5();
    // Field names are resolved by the message schema at runtime.
    private int zza;
    private String zzb = "";

    static {
        LiteMessage.registerDefaultInstance(SettingsMessage5.class, zzc);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage arg) {
        int index = TextMetrics.methodIndex(method);
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    return null;
                }
                return new LiteMessageBuilder(SettingsMessage5.zzc);
            }
            return new SettingsMessage5();
        }
        Object[] fieldNames = {"", ""};
        SettingsMessage5 defaultInstance = SettingsMessage5.zzc;
        return new RawMessageInfo2(defaultInstance, "", fieldNames);
    }
}

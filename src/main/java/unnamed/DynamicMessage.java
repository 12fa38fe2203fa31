/*
 * Protocol-buffer-lite style message with three int fields and one shared default instance, which
 * is registered when the class loads. dynamicMethod maps the requested operation through
 * TextMetrics.methodIndex. Index 3 builds a new instance, 2 returns message info tied to the
 * default instance, 4 returns an InlineSupportOwner wrapper, and any other index yields null.
 */
package unnamed;

public final class DynamicMessage extends ProtoMessageBase2 {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private static final DynamicMessage DEFAULT_INSTANCE = new DynamicMessage();
    // field names are resolved by name at runtime
    private int zzc;
    private int zzd;
    private int zze;

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase2 message) {
        switch (TextMetrics.methodIndex(method)) {
            case 3: 
                return new DynamicMessage();
            case 2: {
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 4: {
                return new InlineSupportOwner(DEFAULT_INSTANCE);
            }
        }
        return null;
    }

    static {
        registerDefaultInstance(DynamicMessage.class, DEFAULT_INSTANCE);
    }
}

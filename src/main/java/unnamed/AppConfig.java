package unnamed;

public final class AppConfig extends ProtoMessageBase2 {

    private static final AppConfig DEFAULT_INSTANCE = new AppConfig();

    private int bitField0;

    private ConfigMessage config;

    private String packageName = "";

    private String description = "";

    private ProtoList imgs = ProtoArrayList.EMPTY;

    private ProtoList webLinks = imgs;

    private ProtoList appAppLinks = webLinks;

    private int cachedSize = -1;

    private String versionName = "";

    static {
        ProtoMessageBase2.registerDefaultInstance(AppConfig.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int $methodId, ProtoMessageBase2 $defaultInstance) {
        switch (TextMetrics.methodKind($methodId)) {
            case 2: {
                Object[] objects = {"", "", "", AppConfigEntry.class, "", AppConfigItem.class, "", "", "",
                        AppConfigLink.class, "", ""};
                return new RawMessageInfo2(AppConfig.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new AppConfig();
            }
            case 4: {
                return new AppConfigBuilder(AppConfig.DEFAULT_INSTANCE);
            }
            default:
                return null;
        }
    }
}

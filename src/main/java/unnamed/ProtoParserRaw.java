/*
 * No code of its own: the constructor just passes the given default instance to ForwardingBase.
 */
package unnamed;

/** Builder shared by the messages CacheRecord, ProtoSettingsMessage2, ProtoStatusMessage, ProtoStringPair, RecordMessage and SettingsMessage6. */
public final class ProtoParserRaw extends ForwardingBase {
    public ProtoParserRaw(ProtoMessageBase2 defaultInstance) {
        super(defaultInstance);
    }
}

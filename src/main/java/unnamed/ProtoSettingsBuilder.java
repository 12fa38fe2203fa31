/*
 * Builder that only passes its base message up to ForwardingBase.
 */
package unnamed;

public final class ProtoSettingsBuilder extends ForwardingBase {
    public ProtoSettingsBuilder(ProtoMessageBase2 base) {
        super(base);
    }
}

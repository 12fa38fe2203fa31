/*
 * Builder that only passes the given settings message to ForwardingBase's constructor.
 */
package unnamed;

public final class GeneratedBuilder extends ForwardingBase {
    public GeneratedBuilder(ProtoMessageBase2 settings) {
        super(settings);
    }
}

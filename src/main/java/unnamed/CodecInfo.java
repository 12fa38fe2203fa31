/*
 * Names one media codec. Nothing else about the codec is kept here.
 */
package unnamed;

/** Description of a media codec; {@code name} is the codec's name, such as "OMX.google.aac.decoder". */
public class CodecInfo {
    public final String name;

    public CodecInfo(String name) {
        this.name = name;
    }
}

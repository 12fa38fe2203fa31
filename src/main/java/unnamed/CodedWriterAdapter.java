/*
 * Wraps one CodedWriter so that field-level writing can go through it.
 */
package unnamed;

/** Field writer over a {@link CodedWriter} (protobuf CodedOutputStreamWriter). */
public final class CodedWriterAdapter {
    public final CodedWriter output;

    public CodedWriterAdapter(CodedWriter output) {
        this.output = output;
    }
}

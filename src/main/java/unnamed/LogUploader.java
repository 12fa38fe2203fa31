/*
 * Mutable holder of the encoder that serializes log batches for upload.
 */
package unnamed;

/** The log upload backend: holds the encoder that turns a log batch into JSON (MultiTargetListener.sendRequest). */
public class LogUploader {
    public PagerListener dataEncoder;
}

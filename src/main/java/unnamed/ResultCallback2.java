/*
 * Single-method callback that receives an OutputPrefixType2 result.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(OutputPrefixType2 result);
}

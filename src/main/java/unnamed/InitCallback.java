/*
 * Two callbacks for loading the emoji font: success with its metadata, or failure with the cause.
 */
package unnamed;

import androidx.emoji2.text.MetadataRepo;

/** Hears whether the emoji font loaded. */
public interface InitCallback {
    void onLoaded(MetadataRepo repo);

    void onFailure(Throwable t);
}

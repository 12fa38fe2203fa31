package unnamed;

import android.os.IInterface;

/** Binder callback that reports either success or a failure with a description. */
public interface ResultCallback extends IInterface {

    void onSuccess();

    /**
     * @param failureDescription description of the failure
     */
    void onFailure(String failureDescription);

}

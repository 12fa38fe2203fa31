package unnamed;

import android.os.IInterface;

/**
 * The remote IUpdateUrlsCallback that receives updated ad URLs.
 */
public interface AdRequestInfo extends IInterface {
}

/*
 * Supplies the Bundle of parameters for an ad request when asked.
 */
package unnamed;

import android.os.Bundle;

/** Gives the parameters of an ad request. */
public interface ParamSource {
    Bundle getParams();
}

/*
 * Binder stub base whose asInterface turns an IBinder into an AdRequestInfo. It returns the local
 * object when one is registered under the descriptor, and wraps the binder in a proxy otherwise.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class UpdateUrlsCallbackStub extends AbstractStub implements AdRequestInfo {

    public static AdRequestInfo asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null)
            return null;
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");

        // A binder in the same process returns its own implementation, so calls skip the proxy.
        if (iInterface instanceof AdRequestInfo) {
            return (AdRequestInfo) iInterface;
        }
        return new UpdateUrlsCallbackProxy(binder, "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
    }


    protected UpdateUrlsCallbackStub() {
        super(null);
    }


}

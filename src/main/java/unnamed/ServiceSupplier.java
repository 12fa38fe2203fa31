/*
 * Supplies one of several objects from a shared ServiceParams, chosen by the id fixed at
 * construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.ads.internal.zzt;

import java.lang.ref.WeakReference;

public final class ServiceSupplier implements AdValueSource {
    public final int id;
    public final ServiceParams params;

    public ServiceSupplier(ServiceParams serviceParams, int n) {
        this.id = n;
        this.params = serviceParams;
    }

    // Returns the value selected by id, built from the shared params.
    @Override
    public final Object get() {
        int n = this.id;
        ServiceParams serviceParams = this.params;
        // Ids 1 and 2 return the stored context and weak reference after a not-null check; 3 and 4
        // build new context-based objects; 5 derives a version string. Id 0 falls through to a new
        // VersionedContext, and any other id returns params.value.
        switch (n) {
            default: {
                return serviceParams.value;
            }
            case 5: {
                zzs util = zzt.zzc();
                VersionInfoParcel versionInfo = serviceParams.config;
                // The string comes from zze on the object returned by zzt.zzc, given the context
                // and the config's afmaVersion, and is checked not null before being returned.
                String version = util.zze(serviceParams.context, versionInfo.afmaVersion);
                ArgChecks.checkNotNull(version);
                return version;
            }
            case 4: {
                // Ids 0, 3 and 4 create a new instance on every get call, so callers never share
                // one.
                return new zzk(serviceParams.context, serviceParams.config);
            }
            case 3: {
                return new ContextBinding(serviceParams.context, false);
            }
            case 2: {
                WeakReference reference = serviceParams.reference;
                ArgChecks.checkNotNull(reference);
                return reference;
            }
            case 1: {
                Context context = serviceParams.context;
                ArgChecks.checkNotNull(context);
                return context;
            }
            case 0: 
        }
        return new VersionedContext(serviceParams.context, serviceParams.config);
    }
}

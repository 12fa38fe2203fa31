/*
 * Client that turns a bound IBinder into the service's proxy, supplies the interface descriptor
 * and the bind action through e and f, and reports the minimum APK version given at construction.
 * The context, looper and both callbacks go straight to the superclass constructor together with
 * 116.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.ads.internal.zzc;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class GassServiceClient extends zzc
{
    public final int apkVersion;
    
    public GassServiceClient(final Context context, final Looper looper, final BaseGmsClient.BaseConnectionCallbacks connectionCallback, final BaseGmsClient.BaseOnConnectionFailedListener failureCallback, final int apkVersion) {
        super(context, looper, 116, connectionCallback, failureCallback);
        this.apkVersion = apkVersion;
    }
    
    @Override
    public final IInterface a(final IBinder binder) {
        // With no binder there is nothing to wrap.
        if (binder == null) {
            return null;
        }
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.gass.internal.IGassService");
        // A binder in this process that already carries a GassServiceProxy under this descriptor
        // is reused as is; otherwise a new proxy wraps the binder for cross-process calls.
        if (queryLocalInterface instanceof GassServiceProxy) {
            return (GassServiceProxy)queryLocalInterface;
        }
        return new GassServiceProxy(binder, "com.google.android.gms.gass.internal.IGassService");
    }
    
    // Service interface descriptor.
    @Override
    public final String e() {
        return "com.google.android.gms.gass.internal.IGassService";
    }
    
    // Action used to bind the service.
    @Override
    public final String f() {
        return "com.google.android.gms.gass.START";
    }
    
    @Override
    public final int getMinApkVersion() {
        // Returns the value passed to the constructor, unchanged.
        return this.apkVersion;
    }
}

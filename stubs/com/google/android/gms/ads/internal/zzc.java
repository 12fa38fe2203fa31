// Stand-in for the Google Mobile Ads SDK class com.google.android.gms.ads.internal.zzc; no ad service is rebuilt.
package com.google.android.gms.ads.internal;

public abstract class zzc extends com.google.android.gms.common.internal.BaseGmsClient<android.os.IInterface> {
    protected zzc(android.content.Context context, android.os.Looper looper, int serviceId,
            com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.internal.BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
        super(context, looper, serviceId, connectionCallbacks, failedListener, null);
    }

    /** The service interface of a connected binder. */
    public abstract android.os.IInterface a(android.os.IBinder binder);

    /** The service descriptor. */
    public abstract String e();

    /** The action that starts the service. */
    public abstract String f();

    @Override
    protected final android.os.IInterface createServiceInterface(android.os.IBinder binder) {
        return a(binder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return e();
    }

    @Override
    protected final String getStartServiceAction() {
        return f();
    }
}

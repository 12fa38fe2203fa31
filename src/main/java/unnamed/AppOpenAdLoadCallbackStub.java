/*
 * Decodes incoming binder transactions for an app-open ad load callback and passes each one to a
 * callback method, chosen by its code. Code 1 carries a binder for an ad, code 2 an int error
 * code, and code 3 a typed zze parcel. Any other code returns false and writes no reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class AppOpenAdLoadCallbackStub extends AbstractStub implements AdServiceCallback {
  public AppOpenAdLoadCallbackStub() {
    super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
  }

  @Override
  public final boolean onTransact(Parcel data, Parcel reply, int code) {
    switch (code) {
      case 1:
        // A null binder is passed on as null. A binder that lives in this process is used directly
        // through queryLocalInterface, and any other binder is wrapped in a proxy.
        IBinder binder = data.readStrongBinder();
        AppOpenAdHandle appOpenAd;
        if (binder == null) {
          appOpenAd = null;
        } else {
          IInterface queryLocalInterface = binder.queryLocalInterface(
              "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
          if (queryLocalInterface instanceof AppOpenAdHandle) {
            appOpenAd = (AppOpenAdHandle) queryLocalInterface;
          } else {
            appOpenAd = new AppOpenAdHandleProxy(binder);
          }
        }
        // Trailing data in the parcel is rejected before the callback runs.
        ParcelUtils.enforceNoDataAvail(data);
        onConfigReceived(appOpenAd);
        break;
      case 2:
        int errorCode = data.readInt();
        ParcelUtils.enforceNoDataAvail(data);
        onErrorCode(errorCode);
        break;
      case 3:
        zze adError = (zze) ParcelUtils.readTypedObject(data, zze.CREATOR);
        ParcelUtils.enforceNoDataAvail(data);
        onAdEvent(adError);
        break;
      default:
        return false;
    }
    // This is reached only for the three known codes, after their callback has returned.
    reply.writeNoException();
    return true;
  }
}

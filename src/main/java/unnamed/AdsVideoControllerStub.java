/*
 * Implements the zzdz interface so that each of its eleven value or action methods throws
 * RemoteException straight away, and the caller gets a failure instead of a result. Only zzl and
 * zzo work: they store and return a single zzed, guarded by a private lock.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdz;
import com.google.android.gms.ads.internal.client.zzed;

public final class AdsVideoControllerStub extends zzdz {
   public final Object lock = new Object();
   /**
    * Starts null, so zzo returns null until zzl has stored something; both methods take lock, and
    * volatile also makes the value visible to any read that skips the lock.
    */
   public volatile zzed controller;

   @Override
   public final void zze() throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final void zzf() throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final void zzg(boolean muted) throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final boolean zzh() throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final int zzi() throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final float zzj() throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final float zzk() throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final float zzm() throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final boolean zzn() throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final boolean zzp() throws RemoteException {
      throw new RemoteException();
   }

   @Override
   public final void zzq() throws RemoteException {
      throw new RemoteException();
   }

   /**
    * Replaces any controller stored before; a null argument is stored as it is.
    */
   @Override
   public final void zzl(zzed controller) {
      synchronized (this.lock) {
         this.controller = controller;
      }
   }

   @Override
   public final zzed zzo() {
      synchronized (this.lock) {
         return this.controller;
      }
   }
}

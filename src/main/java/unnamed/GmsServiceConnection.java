package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
  public final ServiceClient owner;

  public final int startId;

  public GmsServiceConnection(ServiceClient owner, int startId) {
    this.owner = owner;
    this.startId = startId;
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder service) {
    if (service == null) {
      int state;
      ServiceClient connectClient = this.owner;
      synchronized (connectClient.stateLock) {
        state = connectClient.connectionState;
      }
      int what = state == 3 ? 5 : 4;
      if (state == 3) {
        connectClient.bindFailed = true;
      }
      Handler handler = connectClient.handler;
      handler.sendMessage(handler.obtainMessage(what, connectClient.connectionGeneration.get(), 16));
      return;
    }
    synchronized (this.owner.brokerLock) {
      ServiceClient client = this.owner;
      IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
      GmsServiceBrokerProxy gmsServiceBrokerProxy = ((queryLocalInterface != null) && ((queryLocalInterface instanceof GmsServiceBrokerProxy))) ? (GmsServiceBrokerProxy) queryLocalInterface : new GmsServiceBrokerProxy(service);
      client.broker = gmsServiceBrokerProxy;
    }
    ServiceClient client = this.owner;
    int startId = this.startId;
    ConnectStatusCallback connectionStatusCallback = new ConnectStatusCallback(client, 0, null);
    Handler handler = client.handler;
    handler.sendMessage(handler.obtainMessage(7, startId, -1, connectionStatusCallback));
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    synchronized (this.owner.brokerLock) {
      ServiceClient client = this.owner;
      client.broker = null;
    }
    ServiceClient client = this.owner;
    int startId = this.startId;
    Handler handler = client.handler;
    handler.sendMessage(handler.obtainMessage(6, startId, 1));
  }
}

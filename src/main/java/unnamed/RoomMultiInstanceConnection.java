/*
 * Connects a multi-instance invalidation client to its service. On connect, it uses the in-process
 * RemoteService if there is one, or else a proxy over the binder; it stores that service on the
 * tracker, registers the tracker's table names and name, and keeps the returned callback id. On
 * disconnect, it clears the tracker's service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

public final class RoomMultiInstanceConnection implements ServiceConnection {
   public final MultiInstanceInvalidationClient tracker;

   public RoomMultiInstanceConnection(MultiInstanceInvalidationClient tracker) {
      this.tracker = tracker;
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      // Calling getClass() on the name and the binder throws NullPointerException if either
      // argument is null.
      name.getClass();
      binder.getClass();
      int stubCode = InvalidationServiceStub.code;
      // Use the in-process service when available, otherwise wrap the binder in a proxy.
      IInterface local = binder.queryLocalInterface(RemoteService.DESCRIPTOR);
      RemoteService service;
      if (local != null && local instanceof RemoteService) {
         service = (RemoteService)local;
      } else {
         RemoteServiceProxy proxy = new RemoteServiceProxy();
         service = proxy;
         proxy.remote = binder;
      }

      MultiInstanceInvalidationClient tracker = this.tracker;
      tracker.service = service;

      try {
         tracker.callbackId = service.registerCallback(tracker.tableNames, tracker.name);
      } catch (RemoteException e) {
         Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
      }

   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      name.getClass();
      this.tracker.service = null;
   }
}

/*
 * Client side of a Binder interface: each call writes the interface token and its arguments into a
 * Parcel, sends it through remote with a fixed transaction code (1, 2 or 3) and recycles the
 * Parcels in finally. remote must be set first, and arguments must be written in the order the
 * service reads them.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int invokeWithString(RemoteCallback callback, String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(str);
            // Flags 0 makes this a blocking call that waits for the reply.
            this.remote.transact(1, data, reply, 0);
            // Rethrows an exception written by the remote side before the result is read.
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void publishStrings(int i, String[] strArr) {
        try {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(RemoteService.DESCRIPTOR);
                data.writeInt(i);
                data.writeStringArray(strArr);
                // Flag 1 is one-way: no reply Parcel is used and the call returns without waiting
                // for the service.
                this.remote.transact(3, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable th) {
            // Lets a RemoteException escape even though the method declares none.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final void setCallbackId(RemoteCallback callback, int i) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RemoteService.DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeInt(i);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // Rethrows any throwable without the caller having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}

/*
 * Server side of the extraction interface: it turns incoming binder transactions into calls on
 * isExtractDone and getBannerPath and writes the results to the reply parcel.
 */
package com.norroro.material;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MaterialExtractStub extends Binder implements MaterialExtractInterface {

    public MaterialExtractStub() {
        // Registering the descriptor lets in-process clients get this object directly from
        // queryLocalInterface instead of going through transactions.
        this.attachInterface(this, "com.norroro.material.IMaterialExtractInterface");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case 1:
                // Rejects a call whose parcel does not start with this descriptor; the boolean
                // result goes back as int 1 or 0.
                data.enforceInterface("com.norroro.material.IMaterialExtractInterface");
                boolean _result = this.isExtractDone();
                reply.writeNoException();
                reply.writeInt(_result?1:0);
                return true;
            case 2:
                data.enforceInterface("com.norroro.material.IMaterialExtractInterface");
                String bannerPath = this.getBannerPath();
                reply.writeNoException();
                reply.writeString(bannerPath);
                return true;
            // Interface descriptor query
            case INTERFACE_TRANSACTION:
                reply.writeString("com.norroro.material.IMaterialExtractInterface");
                return true;
            default:
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}

/*
 * Remote contract of the extraction service, dispatched by MaterialExtractStub as transaction
 * codes 1 and 2.
 */
package com.norroro.material;

import android.os.IInterface;
import android.os.RemoteException;

public interface MaterialExtractInterface extends IInterface {
    boolean isExtractDone() throws RemoteException;
    String getBannerPath() throws RemoteException;
}

// Stand-in for the Huawei HiAI speech SDK's IAsrService (the device's speech service; not served).
package com.huawei.hiai.asr;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAsrService extends IInterface {

    void startVoiceDetect(Intent intent, InternalAsrServerListener listener) throws RemoteException;

    void cancelVoiceDetect(InternalAsrServerListener listener) throws RemoteException;

    /** The service's side, as AIDL makes it: a Binder that answers for itself in this process. */
    abstract class Stub extends Binder implements IAsrService {
        private static final String DESCRIPTOR = "com.huawei.hiai.asr.IAsrService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IAsrService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAsrService ? (IAsrService) local : null;
        }
    }
}

// Stand-in for the Huawei HiAI speech SDK's IAsrService (the device's speech service; not served, absent here).
package com.huawei.hiai.asr;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAsrService extends IInterface {

    void startVoiceDetect(Intent intent, InternalAsrServerListener listener) throws RemoteException;

    void cancelVoiceDetect(InternalAsrServerListener listener) throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.huawei.hiai.asr.IAsrService";

        public static IAsrService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAsrService ? (IAsrService) local : null;
        }
    }
}

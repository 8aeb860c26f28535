// Stand-in for the Huawei HiAI PDK's ICoreService binder interface (device service; not served, absent here).
package com.huawei.hiai.pdk.pluginbridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICoreService extends IInterface {

    IBinder getDataServiceBinder() throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.pluginbridge.ICoreService";

        public static ICoreService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICoreService ? (ICoreService) local : null;
        }
    }
}

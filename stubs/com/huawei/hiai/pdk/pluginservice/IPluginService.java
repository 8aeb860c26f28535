// Stand-in for the Huawei HiAI PDK's IPluginService binder interface (device service; not served, absent here).
package com.huawei.hiai.pdk.pluginservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPluginService extends IInterface {

    IBinder getSplitBinder(int type) throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.pluginservice.IPluginService";

        public static IPluginService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPluginService ? (IPluginService) local : null;
        }
    }
}

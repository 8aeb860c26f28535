// Stand-in for the Huawei HiAI PDK's IDataService binder interface (device service; not served, absent here).
package com.huawei.hiai.pdk.dataservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDataService extends IInterface {

    void updateData(IdsEntitiesMetadata idsMetaData, String idsServiceType, String dataArray,
        IDataServiceCallback callback) throws RemoteException;

    void deleteData(IdsEntitiesMetadata idsMetaData, IDataServiceCallback callback) throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.huawei.hiai.pdk.dataservice.IDataService";

        public static IDataService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDataService ? (IDataService) local : null;
        }
    }
}

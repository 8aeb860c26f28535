/*
 * Gives process-wide access to a remote data service that is reached through a core service
 * binder. A caller first stores the core binder with setCoreService. Each updateData or deleteData
 * call then asks the core service for a new data service binder and forwards the request to it.
 * When no core binder is stored or a remote call fails, the request is only logged and dropped,
 * and this code does not invoke the callback.
 */
package com.huawei.hiai.pdk.dataservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hiai.pdk.pluginbridge.ICoreService;
import com.huawei.hiai.pdk.utils.HiAILog;

import java.util.Optional;

/**
 * Description: DataServiceManager <br>
 */
public class DataServiceManager {
    private static final String TAG = "DataServiceManager";

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DataServiceManager sInstance;

    /**
     * Raw core binder; until setCoreService is called it is null, and getDataService then returns
     * empty.
     */
    private IBinder mCoreService;

    private DataServiceManager() {
    }

    /**
     * getInstance
     *
     * @return DataServiceManager
     */
    public static DataServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (DataServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new DataServiceManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * setCoreService
     *
     * @param coreService coreService
     */
    public void setCoreService(IBinder coreService) {
        HiAILog.d(TAG, "DataServiceManager setCoreService");
        mCoreService = coreService;
    }

    private Optional<IDataService> getDataService() {
        HiAILog.d(TAG, "getDataService");

        // Generated AIDL asInterface returns null for a null binder, which is how a missing
        // setCoreService is detected here.
        final ICoreService coreService = ICoreService.Stub.asInterface(mCoreService);
        if (coreService == null) {
            HiAILog.e(TAG, "getDataService coreService is null");
            return Optional.empty();
        }
        IBinder binder;
        // Clears the incoming caller's identity so the core service sees this process during the
        // call; the finally block restores it even when the call throws.
        final long ident = Binder.clearCallingIdentity();
        try {
            binder = coreService.getDataServiceBinder();
            return Optional.ofNullable(IDataService.Stub.asInterface(binder));
        } catch (RemoteException re) {
            HiAILog.e(TAG, "getDataService remoteException");
            return Optional.empty();
        } finally {
            Binder.restoreCallingIdentity(ident);
        }
    }

    /**
     * updateData
     *
     * @param idsMetaData idsMetaData
     * @param idsServiceType idsServiceType
     * @param dataArray dataArray
     * @param callback callback
     */
    public void updateData(IdsEntitiesMetadata idsMetaData, String idsServiceType, String dataArray,
        IDataServiceCallback callback) {
        HiAILog.d(TAG, "updateData");

        // The data service is looked up again for each request instead of being cached.
        IDataService dataService = getDataService().orElse(null);
        if (dataService != null) {
            try {
                dataService.updateData(idsMetaData, idsServiceType, dataArray, callback);
            } catch (RemoteException re) {
                HiAILog.e(TAG, "updateData remoteException");
            }
        } else {
            HiAILog.e(TAG, "updateData dataService is null");
        }
    }

    /**
     * deleteData
     *
     * @param idsMetaData idsMetaData
     * @param callback callback
     */
    public void deleteData(IdsEntitiesMetadata idsMetaData, IDataServiceCallback callback) {
        HiAILog.d(TAG, "deleteData");

        IDataService dataService = getDataService().orElse(null);
        if (dataService != null) {
            try {
                dataService.deleteData(idsMetaData, callback);
            } catch (RemoteException re) {
                HiAILog.e(TAG, "deleteData remoteException");
            }
        } else {
            HiAILog.e(TAG, "deleteData dataService is null");
        }
    }
}

// Stand-in for the Huawei HiAI PDK's IDataServiceCallback (not served); the callers only pass it on.
package com.huawei.hiai.pdk.dataservice;

public interface IDataServiceCallback {
}

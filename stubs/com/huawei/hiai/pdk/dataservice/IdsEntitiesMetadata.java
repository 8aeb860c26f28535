// Stand-in for the Huawei HiAI PDK's IdsEntitiesMetadata (not served); the callers only pass it on.
package com.huawei.hiai.pdk.dataservice;

public class IdsEntitiesMetadata {
}

/*
 * Generic envelope that Gson fills from server responses: data holds the typed payload, and the
 * other fields carry status, paging and token values.
 */
package com.fenvanix.mobile.http

import com.google.gson.annotations.SerializedName

class JsonObject<T> {
    @SerializedName(value = "data", alternate = [])
    var data: T? = null
    /**
     * Gson reads this from either "returnInfo" or "message".
     */
    @SerializedName(value = "returnInfo", alternate = ["message"])
    var returnInfo: String? = ""
    @SerializedName("returnCode")
    var returnCode: String = ""
    @SerializedName("code")
    var code: String = ""
    var flag: String = ""
    var result: Boolean = false
    var totalCount: Int = 0 // 总条数
    var pageNUM: Int = 1//页码
    var pageSize: Int = 10//条目数
    var pageCount: Int = 1//页数
    var hasPre: Boolean = false//是否有上一条
    var hasNext: Boolean = false //是否有下一条
    var fields: List<Field>? = listOf()
    var offtime: String = ""
    var freshToken: String =""
    var supportApp: String =""
    /**
     * Success when result is true or flag is exactly "SUCCESS", so flag "success" with result
     * false gives false.
     */
    val isSuccess: Boolean
        get() = result||"SUCCESS" == flag
    override fun toString(): String = JsonUtil.toJson(this)


}

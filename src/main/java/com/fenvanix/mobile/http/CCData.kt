/*
 * Keeps one JSON media type for request bodies and hands out Retrofit implementations of each
 * backend interface, all built through RetrofitProvider. Callers fetch the interface they need
 * from this singleton rather than calling the provider themselves.
 */
package com.fenvanix.mobile.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object CCData {
    /**
     * Parsed once, on first access to the object, so every caller of getMediaType shares this one
     * instance with its UTF-8 charset parameter.
     */
    private val mediaType: MediaType = "application/json;charset=UTF-8".toMediaType()
    fun getMediaType(): MediaType {
        return mediaType
    }

    fun getCCWSService(): CCWSInterfaceService {
        return RetrofitProvider.create(CCWSInterfaceService::class.java)
    }

    fun getSiteService(): SiteServerInterface {
        return RetrofitProvider.create(SiteServerInterface::class.java)
    }

    fun getSiteGuoWaiService(): SiteServerGuoWaiInterface {
        return RetrofitProvider.create(SiteServerGuoWaiInterface::class.java)
    }

    fun getLightServiceNew(): LightServiceLighting {
        return RetrofitProvider.create(LightServiceLighting::class.java)
    }

    fun getLightingServiceNew(): GetLightingInterfaceService {
        return RetrofitProvider.create(GetLightingInterfaceService::class.java)
    }

    /**
     * Unlike the other getters, this goes through createService and returns a nullable type, so
     * callers have to handle null.
     */
    fun getUpLoadFileService(): FileService? {
        return RetrofitProvider.createService(FileService::class.java)
    }

    fun getLightServiceTwoNew(): LightServiceLightingTwo {
        return RetrofitProvider.create(LightServiceLightingTwo::class.java)
    }

    fun getPartnerService(): CCWSInterfacePartnerService {
        return RetrofitProvider.create(CCWSInterfacePartnerService::class.java)
    }
}

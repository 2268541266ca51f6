/*
 * Stamps identifying headers on every request in an OkHttp chain that this interceptor is added
 * to; all values are fixed vals set when it is built.
 */
package com.norbevia.app.data.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the API which app, version and system each call comes from.
 */
class HeadersInterceptor(
    private val isClient: Boolean,
    private val appName: String,
    private val versionName: String,
    private val versionCode: String,
    private val apiVersion: String,
    private val osVersion: String
) : Interceptor {
    /**
     * header() replaces any value the request already has under the same name, so these seven
     * always win; X-PLATFORM is always "android".
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-APP-TYPE", if (isClient) "CLIENT" else "COACH")
            .header("X-APP-NAME", appName)
            .header("X-APP-VERSION", versionName)
            .header("X-APP-BUILD", versionCode)
            .header("X-API-VERSION", apiVersion)
            .header("X-OS-VERSION", osVersion)
            .header("X-PLATFORM", "android")
            .build()
    )
}

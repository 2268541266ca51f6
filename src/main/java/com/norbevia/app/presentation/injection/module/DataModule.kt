/*
 * Provides the shared singletons: Gson, ParametersSerializer, an OkHttp client, the HttpClient
 * built on them, and several operations that screen modules draw on.
 */
package com.norbevia.app.presentation.injection.module

import com.google.gson.Gson
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.data.api.interceptor.HeadersInterceptor
import com.norbevia.app.data.operation.community.UploadPhoto
import com.norbevia.app.data.operation.message.AddMessage
import com.norbevia.app.data.operation.task.FetchAndPersistStreaksImage
import com.norbevia.app.data.operation.task.GetStreaks
import com.norbevia.app.data.operation.user.GetConfiguration
import com.norbevia.app.presentation.NorbeViaApplication
import com.norbevia.app.presentation.injection.HeadersInterceptorFactory
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import okhttp3.OkHttpClient
import org.koin.dsl.module.module

/**
 * The API client and the operations that several screens share.
 */
val dataModule = module {
    single { Gson() }
    single { ParametersSerializer(get()) }
    // Registered as a factory, so each request runs HeadersInterceptorFactory for a new
    // interceptor.
    factory(definition = HeadersInterceptorFactory)
    // The single client gets the one interceptor resolved when it is first built.
    single { OkHttpClient.Builder().addInterceptor(get<HeadersInterceptor>()).build() }
    single {
        val settings = NorbeViaApplication.getInstance().settings
        // The API url and token are passed as functions, not values, so each call reads whatever
        // the settings hold at that moment.
        HttpClient(get(), get(), { settings.apiUrl }, { settings.authToken })
    }
    single { UploadPhoto(get()) }
    single { AddMessage(get()) }
    single { GetStreaks(get()) }
    // The streaks image is kept under the application's cacheDir.
    single { FetchAndPersistStreaksImage(get(), NorbeViaApplication.getInstance().cacheDir) }
    single { GetConfiguration(get()) }
}

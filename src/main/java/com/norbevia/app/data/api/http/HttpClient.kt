package com.norbevia.app.data.api.http

import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException
import kotlin.reflect.KClass

/**
 * Calls the app's API. The base URL and the auth token are read from the settings on each call.
 */
class HttpClient(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val baseUrl: () -> String,
    private val authToken: () -> String
) {
    class HttpException(val code: Int, body: String) : IOException("HTTP $code: $body")

    /**
     * A request not yet sent: asObject sends it when subscribed and parses the JSON answer.
     */
    inner class Call(private val request: Request.Builder) {
        fun <T : Any> asObject(type: KClass<T>): Observable<T> = Observable.fromCallable {
            okHttpClient.newCall(request.build()).execute().use { response ->
                val body = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw HttpException(response.code, body)
                gson.fromJson(body, type.java)
            }
        }

        /**
         * Stores the answer's bytes in file, replacing what it held.
         */
        fun asFile(file: File): Observable<File> = Observable.fromCallable {
            okHttpClient.newCall(request.build()).execute().use { response ->
                if (!response.isSuccessful) throw HttpException(response.code, response.body?.string().orEmpty())
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
                file
            }
        }
    }

    fun get(path: String): Call = Call(builder(path).get())

    fun postObject(path: String, body: Any): Call =
        Call(builder(path).post(gson.toJson(body).toRequestBody(JSON)))

    /**
     * Each part's value is a local file path; the file is sent as that part.
     */
    fun multiPartFormData(path: String, parts: Map<String, String>): Call {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            parts.forEach { (name, filePath) ->
                val file = File(filePath)
                addFormDataPart(name, file.name, file.asRequestBody(OCTET_STREAM))
            }
        }.build()
        return Call(builder(path).post(body))
    }

    private fun builder(path: String): Request.Builder = Request.Builder()
        .url(baseUrl().trimEnd('/') + path)
        .header("X-API-AUTH-TOKEN", authToken())

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
        val OCTET_STREAM = "application/octet-stream".toMediaType()
    }
}

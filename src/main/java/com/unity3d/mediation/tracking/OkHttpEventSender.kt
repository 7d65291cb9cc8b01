/*
 * Posts protobuf payloads over HTTP with one shared OkHttp client that retries on connection
 * failure. Diagnostics go out synchronously through a copy of that client with a per-call timeout
 * and return the raw response. Events are queued asynchronously and report through a callback
 * adapter.
 */
package com.unity3d.mediation.tracking

import com.unity3d.mediation.logger.Logger
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class OkHttpEventSender : EventSender {

    val httpClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()

        builder.retryOnConnectionFailure(true)

        httpClient = builder.build()
    }

    @Throws(IOException::class)
    override fun sendDiagnostic(payload: ByteArray, trackingUrl: String?, timeout: Long): Response? {
        // A null or empty URL returns null without throwing, so callers must handle a null
        // response.
        if (trackingUrl.isNullOrEmpty()) {
            Logger.severe("Diagnostic url is null or missing for sending request.")
            return null
        }

        val body = payload.toRequestBody("application/protobuf; charset=utf-8".toMediaType())
        val request = Request.Builder().apply {
            url(trackingUrl)
            post(body)
        }.build()

        // Copy of the shared client with a per-request call timeout
        return httpClient.newBuilder().apply {
            // The timeout is in milliseconds and bounds the whole call, so 5000 ends it after five
            // seconds.
            callTimeout(timeout, TimeUnit.MILLISECONDS)
        }.build().newCall(request).execute()
    }

    override fun sendEvent(payload: ByteArray, trackingUrl: String, callback: EventSender.SendCallback) {
        if (trackingUrl.isEmpty() || trackingUrl == "") {
            Logger.warning("Url is missing in HttpClient.")
            callback.onFailure(IllegalArgumentException("Url is missing in HttpClient."))
            return
        }
        val body = payload.toRequestBody("application/protobuf; charset=utf-8".toMediaType())
        // A malformed URL makes url() throw IllegalArgumentException, which is routed to the
        // callback instead of the caller.
        try {
            val request = Request.Builder().apply {
                url(trackingUrl)
                post(body)
            }.build()

            // enqueue returns at once, and the result reaches the callback on an OkHttp dispatcher
            // thread.
            httpClient.newCall(request).enqueue(CallbackAdapter(callback))
        } catch (e: IllegalArgumentException) {
            callback.onFailure(e)
            Logger.info("Url is invalid for sending event. $e")
        }
    }
}

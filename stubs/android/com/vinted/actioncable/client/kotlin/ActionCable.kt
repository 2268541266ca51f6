// Stand-in for the ActionCable client com.vinted.actioncable.client.kotlin, which no registry here
// serves: only the members the app calls. It speaks the ActionCable protocol over OkHttp's
// WebSocket (welcome, subscribe, messages by channel identifier) and hands each message on as
// parsed JSON (Gson's maps and lists, numbers as Double).
package com.vinted.actioncable.client.kotlin

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList

private val gson = Gson()

object ActionCable {
    fun createConsumer(uri: URI, options: Consumer.Options) = Consumer(uri, options)
}

/** A channel and its parameters, which together make the subscription's identifier. */
class Channel(channel: String, params: Map<String, Any?> = emptyMap()) {
    internal val identifier: String = gson.toJson(mapOf("channel" to channel) + params)
}

class Subscription internal constructor(internal val identifier: String) {
    /** Called on the socket's thread with each message broadcast to the channel. */
    var onReceived: ((Any?) -> Unit)? = null
}

class Consumer internal constructor(private val uri: URI, private val options: Options) {
    class Options {
        val connection = Connection()

        class Connection {
            var headers: Map<String, String> = emptyMap()
            /** Reconnect a second after the connection fails or closes. */
            var reconnection = false
        }
    }

    inner class Subscriptions {
        internal val all = CopyOnWriteArrayList<Subscription>()

        /** Subscribes at once when connected, else as soon as the server welcomes the connection. */
        fun create(channel: Channel): Subscription = Subscription(channel.identifier).also {
            all += it
            socket?.let { socket -> subscribe(socket, it) }
        }

        /** Drops subscription; the server is told once no other subscription has its identifier. */
        fun remove(subscription: Subscription) {
            all -= subscription
            if (all.none { it.identifier == subscription.identifier }) socket?.send(command("unsubscribe", subscription.identifier))
        }
    }

    val subscriptions = Subscriptions()

    @Volatile
    private var socket: WebSocket? = null
    private val client = OkHttpClient()

    fun connect() {
        val request = Request.Builder().url(uri.toString())
        options.connection.headers.forEach { (name, value) -> request.header(name, value) }
        client.newWebSocket(request.build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = gson.fromJson(text, Map::class.java)
                when (frame["type"]) {
                    "welcome" -> {
                        socket = webSocket
                        subscriptions.all.forEach { subscribe(webSocket, it) }
                    }
                    null -> subscriptions.all.filter { it.identifier == frame["identifier"] }
                        .forEach { it.onReceived?.invoke(frame["message"]) }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = lost()

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = lost()
        })
    }

    private fun lost() {
        socket = null
        if (options.connection.reconnection) Thread { Thread.sleep(1000); connect() }.apply { isDaemon = true }.start()
    }

    private fun subscribe(socket: WebSocket, subscription: Subscription) {
        socket.send(command("subscribe", subscription.identifier))
    }

    private fun command(name: String, identifier: String) = gson.toJson(mapOf("command" to name, "identifier" to identifier))
}

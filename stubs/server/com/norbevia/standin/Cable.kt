// Stand-in for the backend's ActionCable endpoint: a WebSocket server on localhost. It welcomes a
// user by the X-API-AUTH-TOKEN header, subscribes it to its threads ("CLIENT": the client's own)
// and unsubscribes it, and broadcasts each message posted to a thread as new_message, in the
// client's own thread with the badge count: the coach's messages since the client last wrote.
package com.norbevia.standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

class Cable(private val backend: Backend) : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
    /** A connection's user and its subscriptions: identifier to thread id. */
    private class Client(val user: JsonObject, val threads: MutableMap<String, String> = ConcurrentHashMap())

    private val started = CountDownLatch(1)
    val url: String get() = "ws://127.0.0.1:$port/cable"

    init {
        isDaemon = true
        start()
        started.await()
        backend.messageListeners += ::broadcast
    }

    /** How many connections have subscribed to the thread. */
    fun subscribers(threadId: String) = connections.count { it.getAttachment<Client>()?.threads?.containsValue(threadId) == true }

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val token = handshake.getFieldValue("X-API-AUTH-TOKEN")
        val user = backend.array("users").map { it.asJsonObject }.firstOrNull { it.str("token") == token }
            ?: return conn.close(1008, "unknown token")
        conn.setAttachment(Client(user))
        conn.send("""{"type":"welcome"}""")
    }

    override fun onMessage(conn: WebSocket, text: String) {
        val command = JsonParser.parseString(text).asJsonObject
        val identifier = command.str("identifier")!!
        val client = conn.getAttachment<Client>()
        if (command.str("command") == "unsubscribe") client.threads.remove(identifier)
        if (command.str("command") != "subscribe") return
        val id = JsonParser.parseString(identifier).asJsonObject.str("id")!!
        val type = try {
            client.threads[identifier] = backend.thread(if (id == "CLIENT") "client" else id, client.user).str("id")!!
            "confirm_subscription"
        } catch (refused: HttpError) {
            "reject_subscription"
        }
        conn.send(backend.gson.toJson(mapOf("type" to type, "identifier" to identifier)))
    }

    private fun broadcast(threadId: String, message: JsonObject) {
        // messageToItem reads avatar_url as a string: empty when the user has none.
        val sent = message.deepCopy().apply { if (str("avatar_url") == null) addProperty("avatar_url", "") }
        connections.forEach { conn ->
            conn.getAttachment<Client>()?.threads?.filterValues { it == threadId }?.keys?.forEach { identifier ->
                val data = mutableMapOf<String, Any>("action" to "new_message", "message" to sent)
                if (identifier.contains("\"CLIENT\"")) data["badgetCount"] = unread(threadId)
                conn.send(backend.gson.toJson(mapOf("identifier" to identifier, "message" to data)))
            }
        }
    }

    private fun unread(threadId: String): Int = synchronized(backend) {
        backend.array("threads").map { it.asJsonObject }.first { it.str("id") == threadId }
            .getAsJsonArray("messages").map { it.asJsonObject }.takeLastWhile { it.str("participant_type") == "COACH" }.size
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String, remote: Boolean) {}

    override fun onError(conn: WebSocket?, ex: Exception) {}
}

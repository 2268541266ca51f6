// Stand-in for the app's API server, which can't be had here: a small HTTP server on localhost
// that keeps its state in memory, seeded from stubs/data/seed.json, and answers each path that
// the app's operations call by computing from that state. Each area adds its paths in a file of
// its own (routes*.kt beside this one).
package com.norbevia.standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList

class HttpError(val code: Int, message: String) : Exception(message)

/** A request as the stand-in received it, for tests that check what the app sent. */
class Received(val method: String, val path: String, val headers: Map<String, String>, val body: ByteArray)

class Backend(seed: JsonObject = loadSeed()) {
    val gson = Gson()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = mutableListOf<Triple<String, Regex, (Call) -> Any?>>()

    /** Everything the stand-in holds; read and change it under synchronized(backend). */
    var state: JsonObject = seed
        private set
    val received = CopyOnWriteArrayList<Received>()
    /** Files stored by uploads and posted media, served under /files/{n}/{name}. */
    val files = mutableListOf<Pair<String, ByteArray>>()
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** Called with a thread's id and each message posted to it (the cable endpoint listens). */
    val messageListeners = CopyOnWriteArrayList<(String, JsonObject) -> Unit>()

    /**
     * Run with each request before it is answered: a test delays a call here, or refuses it by
     * throwing HttpError.
     */
    val hooks = CopyOnWriteArrayList<(Received) -> Unit>()

    init {
        server.createContext("/") { handle(it) }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r).apply { isDaemon = true } }
        coreRoutes()
        taskRoutes()
        messageRoutes()
        progressRoutes()
        nutritionRoutes()
        communityRoutes()
        server.start()
    }

    fun reset(seed: JsonObject = loadSeed()) = synchronized(this) {
        state = seed
        files.clear()
        received.clear()
        hooks.clear()
    }

    fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes += Triple(method, Regex(path), handler)
    }

    fun array(name: String): JsonArray = synchronized(this) { state.getAsJsonArray(name) ?: JsonArray().also { state.add(name, it) } }

    fun storeFile(name: String, bytes: ByteArray): String = synchronized(this) {
        files += name to bytes
        "$url/files/${files.size - 1}/$name"
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes()
        val request = Received(exchange.requestMethod, exchange.requestURI.toString(),
            exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }, body)
        received += request
        val (code, answer) = try {
            hooks.forEach { it(request) }
            val (_, regex, handler) = routes.firstOrNull { it.first == exchange.requestMethod && it.second.matches(path) }
                ?: throw HttpError(404, "no such path: $path")
            200 to handler(Call(exchange, regex.matchEntire(path)!!, body))
        } catch (error: HttpError) {
            error.code to mapOf("error" to error.message)
        }
        val bytes = answer as? ByteArray ?: gson.toJson(answer).toByteArray()
        exchange.responseHeaders.add("Content-Type", if (answer is ByteArray) "application/octet-stream" else "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    inner class Call(private val exchange: HttpExchange, val match: MatchResult, val body: ByteArray) {
        val query: Map<String, String> = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

        fun json(): JsonObject = JsonParser.parseString(String(body)).asJsonObject

        /** The signed-in user: the one whose token the call carries. */
        fun currentUser(): JsonObject = user { it.str("token") == exchange.requestHeaders.getFirst("X-API-AUTH-TOKEN") }
            ?: throw HttpError(401, "unknown token")

        fun user(id: String): JsonObject = user { it.str("id") == id } ?: throw HttpError(404, "no user $id")

        private fun user(predicate: (JsonObject) -> Boolean) = array("users").map { it.asJsonObject }.firstOrNull(predicate)

        /** The parts of a multipart form: name to (file name, bytes). */
        fun parts(): Map<String, Pair<String, ByteArray>> {
            val boundary = ("--" + exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")).toByteArray()
            val result = mutableMapOf<String, Pair<String, ByteArray>>()
            var start = indexOf(body, boundary, 0)
            while (start >= 0) {
                val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
                val next = indexOf(body, boundary, start + boundary.size)
                if (headersEnd < 0 || next < 0) break
                val headers = String(body, start, headersEnd - start)
                val name = Regex("name=\"([^\"]*)\"").find(headers)!!.groupValues[1]
                val fileName = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: name
                result[name] = fileName to body.copyOfRange(headersEnd + 4, next - 2)
                start = next
            }
            return result
        }
    }

    companion object {
        /**
         * Reads stubs/data/seed*.json into one state: a list under the same name in several files
         * holds the items of all of them.
         */
        fun loadSeed(dir: File = File("stubs/data")): JsonObject = JsonObject().apply {
            dir.listFiles { f -> f.name.startsWith("seed") && f.name.endsWith(".json") }!!.sorted().forEach { file ->
                parseSeed(file.readText()).entrySet().forEach { (key, value) ->
                    val held = get(key)
                    if (held != null && held.isJsonArray && value.isJsonArray) held.asJsonArray.addAll(value.asJsonArray)
                    else add(key, value)
                }
            }
        }

        /** Parses seed JSON; a string "@today", "@today+N" or "@today-N" becomes that day's date. */
        fun parseSeed(text: String): JsonObject = relative(JsonParser.parseString(text)).asJsonObject

        private fun relative(element: JsonElement): JsonElement = when {
            element.isJsonObject -> JsonObject().apply { element.asJsonObject.entrySet().forEach { add(it.key, relative(it.value)) } }
            element.isJsonArray -> JsonArray().apply { element.asJsonArray.forEach { add(relative(it)) } }
            element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.startsWith("@today") ->
                JsonPrimitive(LocalDate.now().plusDays(element.asString.removePrefix("@today").ifEmpty { "0" }.toLong()).toString())
            else -> element
        }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int =
            (from..data.size - pattern.size).firstOrNull { i -> pattern.indices.all { data[i + it] == pattern[it] } } ?: -1
    }
}

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

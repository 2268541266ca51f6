// Stand-in for the GIF service of the chat's GIF panel: an HTTP server on localhost answering
// trending and search (q) from stubs/data/gifs.json a page at a time from the cursor pos, and
// serving each GIF's image.
package com.norbevia.standin

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64

class GifService(file: File = File("stubs/data/gifs.json")) {
    private val gifs = JsonParser.parseString(file.readText()).asJsonArray.map { it.asJsonObject }
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val path = exchange.requestURI.path
            val answer = if (path.startsWith("/media/")) PIXEL else {
                val q = query["q"].orEmpty().lowercase()
                val found = gifs.filter { path == "/v1/trending" || it.str("tags")!!.contains(q) }
                val pos = query["pos"]?.toIntOrNull() ?: 0
                val next = minOf(pos + PAGE, found.size)
                Gson().toJson(mapOf("next" to "$next", "results" to found.subList(minOf(pos, next), next).map {
                    mapOf("url" to "$url/media/${it.str("id")}.gif", "width" to it["width"].asInt, "height" to it["height"].asInt)
                })).toByteArray()
            }
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    private companion object {
        const val PAGE = 8
        /** A one-pixel GIF, the image of every GIF here. */
        val PIXEL: ByteArray = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACwAAAAAAQABAAACAkQBADs=")
    }
}

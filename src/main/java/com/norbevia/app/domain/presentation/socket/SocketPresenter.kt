/*
 * Holds one process-wide ActionCable consumer. onConnected must run before consumer is read,
 * because reading a lateinit property first throws, and every call replaces the consumer with a
 * new one.
 */
package com.norbevia.app.domain.presentation.socket

import com.vinted.actioncable.client.kotlin.ActionCable
import com.vinted.actioncable.client.kotlin.Consumer

import java.net.URI

object SocketPresenter {

    lateinit var consumer: Consumer

    fun onConnected(tokenInfo: String, socketUrl: String) {
        val options = Consumer.Options().apply {
            connection.headers = mapOf("X-API-AUTH-TOKEN" to tokenInfo)
            // Asks the consumer to reconnect on its own after the connection drops.
            connection.reconnection = true
        }
        consumer = ActionCable.createConsumer(URI(socketUrl), options)
        consumer.connect()
    }
}

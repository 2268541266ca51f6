/*
 * Asks for a client's data, identified by the client it wraps.
 */
package com.norbevia.app.domain.structure.request

import com.norbevia.app.domain.structure.model.Client

data class GetClientRequest(val client: Client)

/*
 * Fetches one of the logged-in coach's clients by sending a GET with the requested client's id,
 * then reads the JSON body as a ClientDTO and converts it to the domain Client with ClientMapper.
 */
package com.norbevia.app.data.operation.client

import com.norbevia.app.data.api.dto.model.ClientDTO
import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.data.api.mapper.ClientMapper
import com.norbevia.app.domain.architecture.misc.map
import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.structure.model.Client
import com.norbevia.app.domain.structure.request.GetClientRequest
import io.reactivex.Observable

class GetClient(
    private val client: HttpClient
) : Operation<GetClientRequest, Client> {

    /**
     * The id is put straight into the path, so a client with id 42 is fetched from
     * /api/coach/current-logged/clients/42.
     */
    override operator fun invoke(input: GetClientRequest): Observable<Client> =
        client.get("/api/coach/current-logged/clients/${input.client.id}")
            .asObject(ClientDTO::class)
            .map(ClientMapper())
}

/*
 * Turns a ClientDTO into the domain Client, joining the name parts with one space, so first "A"
 * and last "B" give "A B".
 */
package com.norbevia.app.data.api.mapper

import com.norbevia.app.data.api.dto.model.ClientDTO
import com.norbevia.app.domain.architecture.misc.Mapper
import com.norbevia.app.domain.structure.model.Client

class ClientMapper : Mapper<ClientDTO, Client> {
    override fun ClientDTO.map(): Client = Client(
        id = id,
        name = "$firstName $lastName",
        email = email,
        avatarUrl = avatarUrl
    )
}

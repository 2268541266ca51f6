/*
 * Registers the chat's operations as singletons and builds a new MessageListPresenter on each
 * request. AddMessage comes from dataModule.
 */
package com.norbevia.app.presentation.injection.module

import com.norbevia.app.data.api.http.HttpClient
import com.norbevia.app.data.operation.gif.GetGifsList
import com.norbevia.app.data.operation.message.AddMessage
import com.norbevia.app.data.operation.message.GetMessagePage
import com.norbevia.app.domain.logic.opener.AttachmentOpener
import com.norbevia.app.domain.presentation.message.MessageListPresenter
import com.norbevia.app.presentation.NorbeViaApplication
import org.koin.dsl.module.module

/**
 * The presenter and operations of the chat.
 */
val messageModule = module {
    single { GetMessagePage(get()) }
    single {
        val settings = NorbeViaApplication.getInstance().settings
        // The gif list gets its own HttpClient, pointed at gifUrl, but built from the same
        // injected dependencies and token as the API client.
        GetGifsList(HttpClient(get(), get(), { settings.gifUrl }, { settings.authToken }))
    }
    single { AttachmentOpener(NorbeViaApplication.getInstance()) }
    factory { MessageListPresenter(get(), get<GetMessagePage>(), get<AddMessage>(), get<GetGifsList>()) }
}

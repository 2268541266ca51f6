/*
 * Registers the add-post operations as singletons and builds a new AddPostPresenter on each
 * request.
 */
package com.norbevia.app.presentation.injection.module

import com.norbevia.app.data.operation.community.AddPost
import com.norbevia.app.data.operation.community.GetCommunityUsers
import com.norbevia.app.data.operation.community.UploadPhoto
import com.norbevia.app.data.operation.user.GetLocalProfile
import com.norbevia.app.domain.presentation.communities.AddPostPresenter
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import org.koin.dsl.module.module

/**
 * The presenter and operations of the add-post screen.
 */
val communityModule = module {
    single { AddPost(get()) }
    single { GetLocalProfile(get()) }
    single { GetCommunityUsers(get()) }
    // UploadPhoto comes from dataModule. Each presenter gets its own new MentionsHandler.
    factory { AddPostPresenter(get<AddPost>(), get<GetLocalProfile>(), get<UploadPhoto>(), get<GetCommunityUsers>(), MentionsHandler()) }
}

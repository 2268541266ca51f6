/*
 * Sets the contract between the post editor and its presenter. The screen hands its input over as
 * Observables: search text, photos to upload or remove, GIFs picked, and the edit and post
 * actions. The presenter drives the screen back through the present, configure, set, show, hide
 * and close calls.
 */
package com.norbevia.app.domain.presentation.communities

import com.norbevia.app.domain.architecture.mvp.BaseView
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** Edits post if any, else posts into community; mentionsTrigger holds the members picked to mention. */
interface AddPostView : BaseView {
    val post: Post?
    val community: Community?
    val searchValueTrigger: Observable<String>
    val uploadPhotoTrigger: Observable<String>
    val removePhotoTrigger: Observable<PostResource>
    val editPostTrigger: Observable<Post>
    val postTrigger: Observable<PostId>
    val onGifResourceSelected: Observable<PostResource>
    /**
     * A BehaviorSubject, so its latest list can be read at any time;
     * MentionsHandler.processMentions reads it through value and treats null as no mentions.
     */
    val mentionsTrigger: BehaviorSubject<List<CommunityUser>>

    fun presentProfile(name: String, avatar: String?)
    fun presentEditMode()
    fun presentCreationMode()
    fun presentImages(images: List<PostResource>)
    fun configureUserMentions(users: List<CommunityUser>)
    fun setSubmitEnabled(enabled: Boolean)
    fun hideAddPhoto()
    fun showAddPhoto()
    fun close()
}

data class PostContent(val description: String)

data class PostId(val communityId: Int)

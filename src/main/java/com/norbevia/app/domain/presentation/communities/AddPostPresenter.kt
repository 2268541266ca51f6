/*
 * Drives a screen for writing a new community post or editing an existing one, combining the text,
 * attached photos and GIFs, and user mentions into an AddPostRequest. All per-view state lives in
 * four BehaviorSubjects created in onSubscribed and passed to the subscription helpers, which read
 * or push to them as view events arrive. Photo events append to or remove from the resource list,
 * text events gate the submit button, and the mentions load supplies the coach list. Both submit
 * paths read the latest text, photos and coaches at the moment of submission, run the processed
 * text through MentionsHandler, send the request and close the view on success.
 */
package com.norbevia.app.domain.presentation.communities

import com.norbevia.app.domain.architecture.mvp.Operation
import com.norbevia.app.domain.architecture.mvp.Presenter
import com.norbevia.app.domain.extension.handleWith
import com.norbevia.app.domain.extension.runWith
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.CommunityUsersList
import com.norbevia.app.domain.structure.model.Optional
import com.norbevia.app.domain.structure.model.toOptional
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.domain.structure.model.UserProfile
import com.norbevia.app.domain.structure.request.AddPostRequest
import com.norbevia.app.domain.structure.request.GetCommunityUsersRequest
import com.norbevia.app.domain.structure.request.UploadPhotoRequest

import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject

/**
 * Presenter for AddPostView; the view decides create versus edit mode by whether its post property
 * is set when the presenter subscribes.
 */
class AddPostPresenter(val addPostOperation: Operation<AddPostRequest, Unit>,
                       val getLocalProfile: Operation<Unit, UserProfile>,
                       private val addPostResourceOperation: Operation<UploadPhotoRequest, PostResource>,
                       private val getCommunityUsersList: Operation<GetCommunityUsersRequest, CommunityUsersList>,
                       val mentionsHandler: MentionsHandler) : Presenter<AddPostView>() {

    /**
     * The subjects are local, so each subscription starts with fresh state; every helper that
     * reads a subject is given the same instance, which is how photos added by one stream reach
     * the request built by another.
     */
    override fun onSubscribed(view: AddPostView) {
        val postResourceToUpload = BehaviorSubject.create<List<PostResource>>()
        val currentSearchValue = Optional.behaviorSubject<PostContent>()
        val currentUserProfile = BehaviorSubject.create<UserProfile>()
        val coaches = BehaviorSubject.create<List<CommunityUser>>()
        // Content and photo subscriptions are set up before presentationMode, so resources it
        // pushes for an existing post are already in the subject when the user starts removing or
        // adding photos.
        subscribeToContentChange(view, currentSearchValue)
        subscribeToUserInformation(view, currentUserProfile)
        subscribeToUploadPhoto(view, postResourceToUpload)
        subscribeToEditPost(view, postResourceToUpload, currentSearchValue, coaches)
        subscribeToPost(view, currentUserProfile, currentSearchValue, postResourceToUpload, coaches)
        subscribeToRemovePhoto(view, postResourceToUpload)
        presentationMode(view, postResourceToUpload, coaches)

        fetchProfileInfo(view)

        // A selected GIF is appended to the same resource list as uploaded photos and counts
        // toward the same limit.
        view.onGifResourceSelected
                .map { url ->
                    updatePhotos(postResourceToUpload, url, view)
                }.subscribe().disposedBy(view)
    }

    /**
     * Loads the community's users once; members in the community feed the mention picker, while
     * coaches are stored in the shared subject and read later only by .value, so a submit made
     * before this load finishes passes a null coach list to MentionsHandler.
     */
    private fun subscribeToUserMentions(communityId: Int, view: AddPostView, coaches: BehaviorSubject<List<CommunityUser>>) {
        getCommunityUsersList(GetCommunityUsersRequest(communityId))
                .runWith(view, true, false, false)
                .handleWith(view)
                .map { communityUserList ->
                    view.configureUserMentions(communityUserList.items.filter { it.isInCommunity })
                    coaches.onNext(communityUserList.items.filter { it.isCoach })
                }
                .subscribe().disposedBy(view)
    }

    /**
     * Only shows the name and avatar; the profile used for the request is fetched separately in
     * subscribeToUserInformation.
     */
    private fun fetchProfileInfo(view: AddPostView) {
        getLocalProfile(Unit)
                .runWith(view, true, false, false)
                .handleWith(view)
                .map { profile ->
                    view.presentProfile(profile.name, profile.avatar)
                }
                .subscribe()
                .disposedBy(view)
    }

    /**
     * In edit mode the post's community id is used for mentions; in create mode the view's
     * community is used, and if that is null no mention list or coach list is loaded.
     */
    private fun presentationMode(view: AddPostView,
                                 postResourceToUpload: BehaviorSubject<List<PostResource>>,
                                 coaches: BehaviorSubject<List<CommunityUser>>) {
        if (view.post != null) {
            view.presentEditMode()
            view.post?.let { subscribeToUserMentions(it.communityId, view, coaches) }
            // An empty or null resource list is not pushed, so the subject stays without a value
            // and the edit request falls back to the post's own resources.
            view.post?.resources?.let { resources ->
                if (!resources.isNullOrEmpty()) {
                    postResourceToUpload.onNext(resources)
                    manageAddPhotoVisibility(resources, view)
                    view.presentImages(resources)
                }
            }
        } else {
            view.community?.let { subscribeToUserMentions(it.id, view, coaches) }
            view.presentCreationMode()
        }
    }

    /**
     * withLatestFrom drops a removal that arrives before any resource list exists; otherwise the
     * list minus the removed item becomes the new state.
     */
    private fun subscribeToRemovePhoto(view: AddPostView, postResourceToUpload: BehaviorSubject<List<PostResource>>) {
        view.removePhotoTrigger
                .withLatestFrom(postResourceToUpload) { removedPhoto, photos ->
                    val remainingPhotos = photos - removedPhoto
                    postResourceToUpload.onNext(remainingPhotos)
                    manageAddPhotoVisibility(remainingPhotos, view)
                    view.presentImages(remainingPhotos)
                }
                .subscribe().disposedBy(view)
    }

    /**
     * Fills the profile subject that the new-post path needs; until it emits, post triggers are
     * dropped by withLatestFrom.
     */
    private fun subscribeToUserInformation(view: AddPostView, currentUserProfile: BehaviorSubject<UserProfile>) {
        getLocalProfile(Unit)
                .runWith(view, true, true, true)
                .handleWith(view)
                .map { profile ->
                    currentUserProfile.onNext(profile)
                }
                .subscribe()
                .disposedBy(view)
    }

    /**
     * Every text change replaces the stored content, so submit paths always see the latest text
     * rather than a value captured earlier.
     */
    private fun subscribeToContentChange(view: AddPostView, requestSubject: BehaviorSubject<Optional<PostContent>>) {
        view.searchValueTrigger
                .map { value ->
                    PostContent(value).toOptional()
                }
                .subscribe { requestSubject.onNext(it) }
                .disposedBy(view)

        // Submit is enabled only for non-blank text: for example "   " or an empty Optional yields
        // false, "hi" yields true.
        requestSubject
                .map { it.value?.description.isNullOrBlank().not() }
                .subscribe { view.setSubmitEnabled(it) }
                .disposedBy(view)
    }

    /**
     * flatMap lets several uploads run at once; each result is appended when it finishes, so
     * photos are listed in completion order rather than selection order.
     */
    private fun subscribeToUploadPhoto(view: AddPostView, postResourceToUpload: BehaviorSubject<List<PostResource>>) {
        view.uploadPhotoTrigger
                .flatMap { imageUri ->
                    addPostResourceOperation.invoke(UploadPhotoRequest(imageUri))
                            .runWith(view, true, true, true)
                            .handleWith(view)
                            .map { photo ->
                                updatePhotos(postResourceToUpload, photo, view)
                            }
                }
                .subscribe()
                .disposedBy(view)
    }

    /**
     * Appends to the current list, starting a new one when the subject has no value yet; e.g. 4
     * attached plus one gives 5, which then hides the add-photo control.
     */
    private fun updatePhotos(postResourceToUpload: BehaviorSubject<List<PostResource>>, postResource: PostResource, view: AddPostView) {
        val updatedList = if (postResourceToUpload.value == null) {
            listOf(postResource)
        } else {
            postResourceToUpload.value!!.plus(postResource)
        }
        updatedList.let {
            postResourceToUpload.onNext(it)
            manageAddPhotoVisibility(it, view)
            view.presentImages(it)
        }
    }

    // The add-photo control is hidden once five photos are attached
    private fun manageAddPhotoVisibility(postResources: List<PostResource>,
                                         view: AddPostView) {
        if (postResources.size >= 5) view.hideAddPhoto()
        else view.showAddPhoto()
    }

    /**
     * Builds the edit request from the post the view supplies plus the current shared state.
     */
    private fun subscribeToEditPost(view: AddPostView,
                                    postResourceToUpload: BehaviorSubject<List<PostResource>>,
                                    requestSubject: BehaviorSubject<Optional<PostContent>>,
                                    coaches: BehaviorSubject<List<CommunityUser>>) {
        view.editPostTrigger
                .map { post ->
                    val imagesUrl = postResourceToUpload.value?.map { it.url }
                            ?: post.resources?.map { it.url }
                    val coachList = coaches.value?.map { it.id }
                    // This expects the user's text to be in the content subject; the submit button
                    // is enabled only once non-blank text has been entered.
                    val rawText = requestSubject.value?.value?.description!!
                    // The request body and the mention ids below both come from the processed
                    // text, as for a new post.
                    val processedText = mentionsHandler.processMentions(view.mentionsTrigger, rawText)
                    // Post id, owner, pin state and community are carried over from the existing
                    // post, and the post id is also used as the content id.
                    AddPostRequest(postId = post.id,
                            userId = post.userId,
                            postContentId = post.id,
                            communityId = post.communityId,
                            postContent = processedText,
                            postResourceUrl = imagesUrl,
                            isPinned = post.isPinned,
                            pinnedBy = post.pinnedBy,
                            mentionedUserIds = mentionsHandler.extractMentionIds(processedText, coachList),
                            mentionsCommunity = mentionsHandler.hasCommunityMention(processedText),
                            mentionedCoachIds = mentionsHandler.extractCoachMentionIds(processedText, coachList))
                }
                .flatMap {
                    // The loading flag is cleared on error both inside and after the flatMap, and
                    // on success before the view closes.
                    addPostOperation.invoke(it).runWith(view, true, true, true)
                            .doOnError { view.loading = false }
                            .handleWith(view)
                }
                .doOnError { view.loading = false }
                .subscribe {
                    view.loading = false
                    view.close()
                }
                .disposedBy(view)
    }

    /**
     * New-post path: needs a loaded profile, the latest text and, if present, the attached photos
     * and loaded coaches.
     */
    private fun subscribeToPost(view: AddPostView,
                                profile: BehaviorSubject<UserProfile>,
                                requestSubject: BehaviorSubject<Optional<PostContent>>,
                                postResourceToUpload: BehaviorSubject<List<PostResource>>,
                                coaches: BehaviorSubject<List<CommunityUser>>) {
        // The trigger's PostId supplies the community id, while the author id comes from the
        // latest profile converted to Int.
        view.postTrigger
                .withLatestFrom(profile)
                .withLatestFrom(requestSubject) { postIdWithProfile: Pair<PostId, UserProfile>, postContent: Optional<PostContent>? ->
                    postContent?.value?.let { content ->
                        val rawText = content.description
                        val processedText = mentionsHandler.processMentions(view.mentionsTrigger, rawText)
                        val coachList = coaches.value?.map { c -> c.id }

                        AddPostRequest(postId = null,
                                userId = postIdWithProfile.second.id.toInt(),
                                communityId = postIdWithProfile.first.communityId,
                                postContent = processedText,
                                postResourceUrl = if (postResourceToUpload.value == null) {
                                    emptyList()
                                } else {
                                    postResourceToUpload.value?.map { it.url }
                                },
                                mentionedUserIds = mentionsHandler.extractMentionIds(processedText, coachList),
                                mentionsCommunity = mentionsHandler.hasCommunityMention(processedText),
                                mentionedCoachIds = mentionsHandler.extractCoachMentionIds(processedText, coachList))
                    }
                }
                .flatMap { request ->
                    addPostOperation.invoke(request!!).runWith(view, true, true, true)
                            .doOnError { view.loading = false }
                            .handleWith(view)
                }
                .doOnError { view.loading = false }
                .subscribe {
                    view.loading = false
                    view.close()
                }.disposedBy(view)
    }
}

/*
 * Creates a post in a community, or edits a post, as a view driven by AddPostPresenter. The Intent
 * carries a Post for editing or a Community for a new post, and both are read through
 * ParametersSerializer. User actions go to the presenter through subjects: text changes, photo
 * uploads and removals, GIF links, mentions and submit. The presenter answers through the present,
 * show and hide methods. onCreated sets up the views and listeners and subscribes the presenter
 * last; onDestroying unsubscribes it.
 */
package com.norbevia.app.presentation.front.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.MultiAutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.widget.textChanges
import com.norbevia.app.R
import com.norbevia.app.databinding.PublishPostBinding
import com.norbevia.app.domain.presentation.communities.AddPostPresenter
import com.norbevia.app.domain.presentation.communities.AddPostView
import com.norbevia.app.domain.presentation.communities.PostId
import com.norbevia.app.domain.presentation.mentions.MentionsHandler
import com.norbevia.app.domain.structure.model.Community
import com.norbevia.app.domain.structure.model.CommunityUser
import com.norbevia.app.domain.structure.model.Post
import com.norbevia.app.domain.structure.model.PostResource
import com.norbevia.app.presentation.front.adapter.PostResourceAdapter
import com.norbevia.app.presentation.front.adapter.showPostImage
import com.norbevia.app.presentation.front.base.BaseActivity
import com.norbevia.app.presentation.injection.injected.ParametersSerializer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.android.inject
import java.io.File

/** Posts into the Community, or edits the Post, that it is started with. */
class AddPostActivity : BaseActivity<PublishPostBinding>(), AddPostView {

    private val presenter: AddPostPresenter by inject()
    private val serializer: ParametersSerializer by inject()
    /**
     * A removal tap only emits the resource. The strip shows a new list only when presentImages is
     * called.
     */
    private val adapter by lazy { PostResourceAdapter { removePhotoTrigger.onNext(it) } }
    private var members: List<CommunityUser> = emptyList()

    /**
     * This is null when the Intent carries no Post; submit then takes the new-post path.
     */
    override val post by lazy { serializer.read(intent, Post::class) }
    override val community by lazy { serializer.read(intent, Community::class) }
    /**
     * Every change to the post text is emitted as a String.
     */
    override val searchValueTrigger by lazy { binding.etPost.textChanges().map { it.toString() } }
    override val uploadPhotoTrigger = PublishSubject.create<String>()
    override val removePhotoTrigger = PublishSubject.create<PostResource>()
    override val editPostTrigger = PublishSubject.create<Post>()
    override val postTrigger = PublishSubject.create<PostId>()
    override val onGifResourceSelected = PublishSubject.create<PostResource>()
    /**
     * Starts with an empty list, so value is not null for the append below. Each picked member is
     * appended, so picking the same name twice adds it twice.
     */
    override val mentionsTrigger = BehaviorSubject.createDefault(emptyList<CommunityUser>())

    override fun getActivityLayout() = R.layout.publish_post

    override fun onCreated() = with(binding) {
        rvPhotos.layoutManager = LinearLayoutManager(this@AddPostActivity, LinearLayoutManager.HORIZONTAL, false)
        rvPhotos.adapter = adapter
        etPost.setTokenizer(MentionTokenizer)
        // Maps the picked dropdown string back to a member by comparing it with "@name". The
        // COMMUNITY entry matches no member and adds nothing. Among members sharing one name, the
        // first in the list wins.
        etPost.setOnItemClickListener { parent, _, position, _ ->
            members.firstOrNull { "@${it.name}" == parent.getItemAtPosition(position) }
                ?.let { mentionsTrigger.onNext(mentionsTrigger.value!! + it) }
        }
        // Edits the given post if there is one, else posts into the community. community!! throws
        // if the Intent carried neither.
        btnSubmit.setOnClickListener { post?.let { editPostTrigger.onNext(it) } ?: postTrigger.onNext(PostId(community!!.id)) }
        // Request code 1 is the one onActivityResult checks before uploading.
        btnAddPhoto.setOnClickListener { startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1) }
        btnAddGif.setOnClickListener { pickGif() }
        presenter.subscribe(this@AddPostActivity)
    }

    override fun onDestroying() = presenter.unsubscribe(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no data, such as after a cancel, nothing happens whatever the result code is.
        val picked = data?.data ?: return
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The upload sends a local file.
            val file = File.createTempFile("post", ".img", cacheDir)
            // Copies the picked content into a fresh temp file in the cache dir; the !! throws if
            // the resolver gives no stream.
            contentResolver.openInputStream(picked)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
            uploadPhotoTrigger.onNext(file.path)
        }
    }

    /** A GIF is picked by its link. */
    private fun pickGif() {
        val link = EditText(this).apply { setHint(R.string.community_gif_link) }
        // A blank entry is ignored; otherwise the trimmed link becomes a PostResource.
        AlertDialog.Builder(this).setView(link).setPositiveButton(android.R.string.ok) { _, _ ->
            if (link.text.isNotBlank()) onGifResourceSelected.onNext(PostResource(link.text.trim().toString()))
        }.show()
    }

    override fun presentProfile(name: String, avatar: String?) {
        binding.tvName.text = name
        // With no avatar URL, the image view keeps what it already shows.
        avatar?.let { binding.ivAvatar.showPostImage(it) }
    }

    override fun presentEditMode() {
        binding.toolbarTitle.setText(R.string.community_edit_post)
        // post!! throws if no Post was given; otherwise the field is filled with the post's
        // description.
        binding.etPost.setText(post!!.description)
    }

    override fun presentCreationMode() = binding.toolbarTitle.setText(R.string.community_new_post)

    override fun presentImages(images: List<PostResource>) { adapter.items = images }

    override fun configureUserMentions(users: List<CommunityUser>) {
        members = users
        // The dropdown lists the COMMUNITY entry first, then "@name" for each user. The click
        // listener above matches against exactly these strings.
        binding.etPost.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line,
            listOf(MentionsHandler.COMMUNITY) + users.map { "@${it.name}" }))
    }

    override fun setSubmitEnabled(enabled: Boolean) = binding.btnSubmit.setEnabled(enabled)

    /**
     * Hides the photo and GIF buttons together.
     */
    override fun hideAddPhoto() = showAddMedia(View.GONE)

    override fun showAddPhoto() = showAddMedia(View.VISIBLE)

    /** The GIF control goes with the photo one: a GIF counts toward the five too. */
    private fun showAddMedia(visibility: Int) = listOf(binding.btnAddPhoto, binding.btnAddGif).forEach { it.visibility = visibility }

    override fun close() = finish()

    /** A mention runs from its @ to the cursor; a picked one is followed by a space. */
    private object MentionTokenizer : MultiAutoCompleteTextView.Tokenizer {
        // Searches back from the character before the cursor for '@'. In "hi @an" with the cursor
        // at 6, the search starts at 5 and finds 3, so the token is "@an". Any earlier '@' counts,
        // even across spaces. With no '@', the start is the cursor itself, which gives an empty
        // token.
        override fun findTokenStart(text: CharSequence, cursor: Int) = text.lastIndexOf('@', cursor - 1).takeIf { it >= 0 } ?: cursor
        // The token always ends at the cursor.
        override fun findTokenEnd(text: CharSequence, cursor: Int) = cursor
        // Adds a space after the chosen text.
        override fun terminateToken(text: CharSequence): CharSequence = "$text "
    }
}

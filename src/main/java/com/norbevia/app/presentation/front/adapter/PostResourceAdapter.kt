/*
 * Shows a post's resources as rows, each with an image fetched from its url and a remove control
 * that hands that row's resource to onRemove. Assigning items redraws every row. showPostImage
 * tags the view with the url before fetching, so a recycled view drops a bitmap that arrives for
 * the url it showed before.
 */
package com.norbevia.app.presentation.front.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R
import com.norbevia.app.databinding.ItemCommunityPostResourceBinding
import com.norbevia.app.domain.structure.model.PostResource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL

/** A post's photos and GIFs, each with its remove control. */
class PostResourceAdapter(private val onRemove: (PostResource) -> Unit) :
    RecyclerView.Adapter<PostResourceAdapter.Holder>() {

    class Holder(val binding: ItemCommunityPostResourceBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any new list, even an equal one, triggers a full redraw, because the setter always notifies.
     */
    var items: List<PostResource> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_community_post_resource, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        ivPhoto.showPostImage(items[position].url)
        // The listener reads items at the position this holder was bound with, when the click
        // happens.
        tvRemove.setOnClickListener { onRemove(items[position]) }
    }
}

/** Shows the image at url, fetched off the main thread, unless the view has since had another url. */
fun ImageView.showPostImage(url: String) {
    // Set first so the check below compares against the latest url asked for. Example: a view
    // bound to A, then recycled to B, drops A's late bitmap because its tag is now B.
    tag = url
    // A failed fetch or decode reaches the empty error handler and leaves the view unchanged.
    Observable.fromCallable { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ if (tag == url) setImageBitmap(it) }, {})
}

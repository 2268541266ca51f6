/*
 * Binding for one attached photo of a post: it finds the photo's image view and its remove control
 * in root once, when built.
 */
package com.norbevia.app.databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norbevia.app.R

open class ItemCommunityPostResourceBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val ivPhoto: ImageView = root.findViewById(R.id.iv_photo)
    /**
     * Typed as View, so any kind of view can serve as the remove control.
     */
    val tvRemove: View = root.findViewById(R.id.tv_remove)
}

class ItemCommunityPostResourceBindingImpl(component: DataBindingComponent?, root: View) : ItemCommunityPostResourceBinding(component, root)

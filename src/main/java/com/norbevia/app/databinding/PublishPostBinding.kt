/*
 * Binding for the screen that writes a post. It finds the toolbar title, the submit button, the
 * author's avatar and name, the post text field, the photo list and the add-photo and add-GIF
 * buttons in root once, when built.
 */
package com.norbevia.app.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R

open class PublishPostBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val toolbarTitle: TextView = root.findViewById(R.id.toolbar_title)
    val btnSubmit: Button = root.findViewById(R.id.btn_submit)
    val ivAvatar: ImageView = root.findViewById(R.id.iv_avatar)
    val tvName: TextView = root.findViewById(R.id.tv_name)
    /**
     * A MultiAutoCompleteTextView, so several completions can go into the one text, each set apart
     * by its tokenizer.
     */
    val etPost: MultiAutoCompleteTextView = root.findViewById(R.id.et_post)
    val rvPhotos: RecyclerView = root.findViewById(R.id.rv_photos)
    val btnAddPhoto: Button = root.findViewById(R.id.btn_add_photo)
    val btnAddGif: Button = root.findViewById(R.id.btn_add_gif)
}

class PublishPostBindingImpl(component: DataBindingComponent?, root: View) : PublishPostBinding(component, root)

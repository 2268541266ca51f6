/*
 * Binds the message list fragment: a push warning banner, the message and GIF lists, and an input
 * row with media buttons, a text field and a send button. Views are found once by id at
 * construction. The only state it manages is the collapsed flag, which toggles two views in
 * opposite directions.
 */
package com.norbevia.app.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R

open class FragmentMessagelistBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val pushWarningContainer: View = root.findViewById(R.id.push_warning_container)
    val pushWarningSettings: View = root.findViewById(R.id.push_warning_settings)
    val pushWarningClose: View = root.findViewById(R.id.push_warning_close)
    val recycler: RecyclerView = root.findViewById(R.id.recycler)
    val clGifParent: View = root.findViewById(R.id.cl_gif_parent)
    val rvGif: RecyclerView = root.findViewById(R.id.rv_gif)
    /** Holds the input form and the recorder's form (AudioRecorder looks its views up here). */
    val container: ViewGroup = root.findViewById(R.id.container)
    val buttonCollapse: ImageView = root.findViewById(R.id.button_collapse)
    /**
     * Private, so callers change it only through setButtonsCollapsed, which keeps it opposite to
     * buttonCollapse.
     */
    private val buttons: View = root.findViewById(R.id.buttons)
    val buttonPhoto: ImageView = root.findViewById(R.id.button_photo)
    val buttonMic: ImageView = root.findViewById(R.id.button_mic)
    val buttonGif: ImageView = root.findViewById(R.id.button_gif)
    val inputMessage: EditText = root.findViewById(R.id.input_message)
    val buttonSend: ImageView = root.findViewById(R.id.button_send)

    /** The layout's variable buttonsCollapsed: collapsed, the media buttons give way to the expand button. */
    fun setButtonsCollapsed(collapsed: Boolean) {
        // Collapsed hides the media buttons with GONE, so they take no room, and shows the expand
        // button; expanded does the reverse. After each call, exactly one of the two is visible.
        buttons.visibility = if (collapsed) View.GONE else View.VISIBLE
        buttonCollapse.visibility = if (collapsed) View.VISIBLE else View.GONE
    }
}

class FragmentMessagelistBindingImpl(component: DataBindingComponent?, root: View) : FragmentMessagelistBinding(component, root)

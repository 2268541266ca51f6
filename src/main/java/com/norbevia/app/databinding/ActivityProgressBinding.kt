/*
 * Binds the progress screen's one list, found by id when the binding is built; the Impl subclass
 * only forwards its arguments.
 */
package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.norbevia.app.R

open class ActivityProgressBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val rvProgress: RecyclerView = root.findViewById(R.id.rv_progress)
}

class ActivityProgressBindingImpl(component: DataBindingComponent?, root: View) : ActivityProgressBinding(component, root)

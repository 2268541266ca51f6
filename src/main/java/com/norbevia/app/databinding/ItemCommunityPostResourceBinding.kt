package com.norbevia.app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

open class ItemCommunityPostResourceBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0)

class ItemCommunityPostResourceBindingImpl(component: DataBindingComponent?, root: View) : ItemCommunityPostResourceBinding(component, root)

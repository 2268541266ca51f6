// Stand-in for androidx.databinding:databinding-runtime, which no registry here serves:
// only the members that the app's bindings and DataBinderMapperImpl use.
package androidx.databinding

import android.view.View

/** Base of every generated binding: holds the inflated root. */
abstract class ViewDataBinding(
    @Suppress("UNUSED_PARAMETER") bindingComponent: DataBindingComponent?,
    val root: View,
    @Suppress("UNUSED_PARAMETER") localFieldCount: Int
)

// Stand-in for androidx.databinding:databinding-runtime (see ViewDataBinding.kt).
package androidx.databinding

import android.view.View

/** What a module's generated mapper answers: the binding for a layout's inflated root. */
abstract class DataBinderMapper {
    abstract fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding?
    abstract fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding?
    abstract fun getLayoutId(tag: String?): Int
    abstract fun convertBrIdToString(localId: Int): String?
    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}

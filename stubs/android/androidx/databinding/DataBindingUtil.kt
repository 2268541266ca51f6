// Stand-in for androidx.databinding:databinding-runtime (see ViewDataBinding.kt).
package androidx.databinding

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates a layout and hands its root to the app's generated mapper
 * (<package>.DataBinderMapperImpl) and then to the mappers it depends on, as the real runtime does.
 */
object DataBindingUtil {
    private var mappers: List<DataBinderMapper>? = null

    private fun mappers(context: Context): List<DataBinderMapper> = mappers ?: run {
        val app = Class.forName("${context.packageName}.DataBinderMapperImpl")
            .getDeclaredConstructor().newInstance() as DataBinderMapper
        (listOf(app) + app.collectDependencies()).also { mappers = it }
    }

    @JvmStatic
    fun <T : ViewDataBinding> bind(root: View, layoutId: Int): T {
        val binding = mappers(root.context).firstNotNullOfOrNull { it.getDataBinder(null, root, layoutId) }
            ?: throw IllegalArgumentException("No binding for layout $layoutId")
        @Suppress("UNCHECKED_CAST")
        return binding as T
    }

    @JvmStatic
    fun <T : ViewDataBinding> inflate(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): T {
        val inflated = inflater.inflate(layoutId, parent, attachToParent)
        val root = if (attachToParent && parent != null) parent.getChildAt(parent.childCount - 1) else inflated
        return bind(root, layoutId)
    }

    @JvmStatic
    fun <T : ViewDataBinding> setContentView(activity: Activity, layoutId: Int): T {
        activity.setContentView(layoutId)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Only the content frame's last child is bound here; the library instead binds a layout
        // that adds several root views through the views-array getDataBinder.
        return bind(content.getChildAt(content.childCount - 1), layoutId)
    }
}

package com.norbevia.app.presentation.front.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.norbevia.app.domain.architecture.mvp.BaseView

/**
 * A fragment whose layout, fragmentLayout, is bound as binding before onCreated runs.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment(), BaseView {
    protected lateinit var binding: B

    abstract val fragmentLayout: Int

    override var loading: Boolean = false

    /** The context this fragment was attached with, kept for late callbacks after it is detached. */
    lateinit var mContext: Context
        private set

    /**
     * True when this fragment or any fragment that holds it is hidden.
     */
    val isHiddenOrParent: Boolean
        get() = generateSequence(this as Fragment) { it.parentFragment }.any { it.isHidden }

    open fun onCreated() {}

    open fun onDestroying() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, fragmentLayout, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreated()
    }

    override fun onDestroyView() {
        onDestroying()
        super.onDestroyView()
    }

    fun showToast(text: String) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows an upload's progress as the loading state: set while it runs, cleared at its end.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setProgressLoading(current: Int, max: Int, set: Boolean) {
        loading = set && current < max
    }

    override fun showError(error: Throwable) {
        showToast(error.message.orEmpty())
    }
}

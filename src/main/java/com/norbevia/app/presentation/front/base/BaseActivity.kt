/*
 * Base for data-bound screens. onCreate sets the content view through data binding and then calls
 * onCreated. onDestroy calls onDestroying before the platform teardown, so subclasses can use
 * binding in both hooks. Errors show as a long toast of their message.
 */
package com.norbevia.app.presentation.front.base

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.norbevia.app.domain.architecture.mvp.BaseView

/**
 * A screen whose layout, getActivityLayout(), is bound as binding before onCreated runs.
 */
abstract class BaseActivity<B : ViewDataBinding> : FragmentActivity(), BaseView {
    /**
     * Assigned in onCreate. Any read before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: B

    override var loading: Boolean = false

    abstract fun getActivityLayout(): Int

    open fun onCreated() {}

    open fun onDestroying() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getActivityLayout())
        onCreated()
    }

    override fun onDestroy() {
        // Runs before super so the views are still in place.
        onDestroying()
        super.onDestroy()
    }

    override fun showError(error: Throwable) {
        Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
    }
}

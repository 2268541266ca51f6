// Stand-in for androidx.databinding:databinding-runtime (see ViewDataBinding.kt).
package androidx.databinding

interface DataBindingComponent

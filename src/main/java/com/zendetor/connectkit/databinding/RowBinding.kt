package com.zendetor.connectkit.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * The data binding of a list row (the adapters' BaseDataBindingHolder finds it through
 * DataBindingUtil): its views are looked up once; it has no variables or expressions to bind.
 */
abstract class RowBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    init {
        setRootTag(root)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}

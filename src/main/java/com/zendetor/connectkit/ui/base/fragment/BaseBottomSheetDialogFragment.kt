/*
 * Gives ConnectKit's bottom sheets their dialog theme and their view binding. It inflates the
 * layout, builds the binding from the subclass's type argument through bindingOf, and then runs
 * initView and setListeners.
 */
package com.zendetor.connectkit.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zendetor.connectkit.R

/**
 * ConnectKit's bottom sheet base, in CKDialogTheme: inflates and binds its layout as BaseFragment
 * does, then runs initView and setListeners.
 */
abstract class BaseBottomSheetDialogFragment<B : Any>(private val layoutId: Int) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: B

    override fun getTheme(): Int = R.style.CKDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId, container, false)
        // bindingOf reads the type argument from the generic superclass of javaClass, so a
        // concrete sheet must extend this class directly and name its binding type there.
        binding = bindingOf(javaClass, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before setListeners, and both run after binding is set, so listeners can
        // use views that initView filled.
        initView()
        setListeners()
    }

    open fun initView() {}

    open fun setListeners() {}
}

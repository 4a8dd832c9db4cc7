package com.zendetor.connectkit.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

/**
 * ConnectKit's fragment base: inflates its layout, binds it with the binding class named by the
 * type argument (its static bind(View)), then runs initView and setListeners.
 */
abstract class BaseFragment<B : Any>(private val layoutId: Int) : Fragment() {
    lateinit var binding: B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId, container, false)
        binding = bindingOf(javaClass, root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setListeners()
    }

    open fun initView() {}

    open fun setListeners() {}
}

@Suppress("UNCHECKED_CAST")
internal fun <B> bindingOf(owner: Class<*>, root: View): B {
    val bindingClass = (owner.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    return bindingClass.getMethod("bind", View::class.java).invoke(null, root) as B
}

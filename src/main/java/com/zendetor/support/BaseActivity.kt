package com.zendetor.support

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.ParameterizedType

/**
 * The SDK's activity base: with a layout it inflates it, binds it with the binding class named by
 * the type argument (its static bind(View)), then runs initView and setListeners.
 */
abstract class BaseActivity<B : Any>(private val layoutId: Int = 0) : AppCompatActivity() {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (layoutId == 0) return
        val root = layoutInflater.inflate(layoutId, null)
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        binding = bindingClass.getMethod("bind", View::class.java).invoke(null, root) as B
        setContentView(root)
        initView()
        setListeners()
    }

    open fun initView() {}

    open fun setListeners() {}
}

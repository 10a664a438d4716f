/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getLayoutId into binding without
 * attaching it to the container and returns its root. onViewCreated then calls createView, so
 * subclasses work with a ready binding. Coroutines launched from the fragment use the main
 * dispatcher under one SupervisorJob, and they are cancelled in onDestroy, not when the view is
 * destroyed.
 */
package com.dev.shoki.shoki_daily_note.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class BaseFragment<BD: ViewDataBinding>: Fragment(),
    CoroutineScope {
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    protected lateinit var binding: BD

    override fun onDestroy() {
        super.onDestroy()
        // Fragment破棄のタイミングでcoroutineもcancelしておく
        coroutineContext.cancelChildren()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createView()
    }

    /**
     * ビューの生成
     */
    abstract fun createView()
}

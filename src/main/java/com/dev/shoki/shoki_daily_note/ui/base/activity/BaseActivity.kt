/*
 * Gives each activity a data-binding layout, a coroutine scope and a shared closing animation.
 * onCreate inflates the layout from getLayoutId into binding and then calls createView, so
 * subclasses build their UI with binding already set. Coroutines launched from the activity run on
 * the main thread under one SupervisorJob, so one failing child does not cancel its siblings, and
 * onDestroy cancels the children.
 */
package com.dev.shoki.shoki_daily_note.ui.base.activity

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dev.shoki.shoki_daily_note.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class BaseActivity<BD: ViewDataBinding>: AppCompatActivity(),
    CoroutineScope {
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onDestroy() {
        super.onDestroy()
        coroutineContext.cancelChildren()
    }

    override fun finish() {
        super.finish()
        // スライドイン/スライドアウト アニメーション
        overridePendingTransition(R.anim.anim_not_move, R.anim.anim_right_out)
    }

    lateinit var binding: BD

    @LayoutRes
    abstract fun getLayoutId():Int

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before createView runs, because it is lateinit and reading it
        // earlier throws.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        createView()

    }

    /**
     * ビューの生成
     */
    abstract fun createView()


    /**
     * トーストの表示
     */
    fun showToast(@StringRes message: () -> Int) {
        Toast.makeText(this, message(), Toast.LENGTH_SHORT).show()
    }
}

/*
 * Extends BaseActivity for screens that show a list in a RecyclerView with id recycler. After the
 * binding is set, createView finds that view and gives it the layout manager, any decoration and
 * the adapter from getListAdapter. Only then does it call createListView, so subclasses may use
 * recycler and recyclerAdapter there.
 */
package com.dev.shoki.shoki_daily_note.ui.base.activity

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.ui.base.recyclerview.BaseListAdapter

/**
 * Activityの建条リスト表示するためのベースクラス
 */
abstract class BaseListActivity<BD: ViewDataBinding, ADAPTER: BaseListAdapter>:BaseActivity<BD>() {
    /**
     * 建条を表示する対象のリストビューを生成
     * (必須)
     */
    abstract fun getListAdapter():ADAPTER
    lateinit var recyclerAdapter:ADAPTER

    /**
     * 建条を表示する対象のRecyclerView
     */
    var recycler: RecyclerView? = null

    /**
     * リストビューに表示するViewの建築
     * (必須)
     */
    abstract fun createListView()

    override fun createView() {
        this.recycler = findViewById<RecyclerView>(R.id.recycler)
        // If the layout has no view with id recycler, creation stops with an exception.
        checkNotNull(this.recycler) {
            throw RuntimeException("not found RecyclerView")
        }

        this.recycler!!.let { recyclerView->
            // レイアウトマネージャの設定
            recyclerView.layoutManager = createLayoutManager()

            // アダプタの設定
            this.recyclerAdapter = getListAdapter()
            // Decorationの設定
            createDecoration()?.also {
                recyclerView.addItemDecoration(it)
            }
            // The adapter is attached after the decoration, once recyclerAdapter has been
            // assigned.
            recyclerView.adapter = this.recyclerAdapter
        }

        createListView()
    }

    /**
     * レイアウトマネージャの生成
     */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this)
    }

    /**
     * デコレーションの生成
     */
    open fun createDecoration(): RecyclerView.ItemDecoration? { return null }

}

/*
 * Extends BaseFragment for fragments that show a list in a RecyclerView with id recycler. The
 * adapter is made once in onCreate, before any view exists, and the same instance is reattached
 * each time createView runs for a new view. createView sets the layout manager, fixed size, any
 * decoration and the adapter, then calls createListView, where subclasses can rely on recycler and
 * recyclerAdapter.
 */
package com.dev.shoki.shoki_daily_note.ui.base.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.ui.base.recyclerview.BaseListAdapter

/**
 * Fragmentの建条リスト表示するためのベースクラス
 */
abstract class
    BaseListFragment<BD: ViewDataBinding, ADAPTER: BaseListAdapter>:
    BaseFragment<BD>() {
    /** 建条を表示する対象のリストビューを生成します（必須) */
    abstract fun getListAdapter(): ADAPTER
    protected lateinit var recyclerAdapter: ADAPTER

    /** 建条を表示する対象のRecyclerView */
    protected var recycler: RecyclerView? = null

    /**
     * リストビューに表示するViewの建築
     * (必須)
     */
    abstract fun createListView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.recyclerAdapter = getListAdapter()
    }

    override fun createView() {
        this.recycler = binding.root.findViewById(R.id.recycler)
        // If the inflated layout has no view with id recycler, view creation stops with an
        // exception.
        checkNotNull(this.recycler) {
            throw RuntimeException("not found RecyclerView")
        }

        this.recycler!!.let { recyclerView ->
            // レイアウトマネージャの設定
            recyclerView.layoutManager = createLayoutManager()
            // Fixed size lets RecyclerView skip re-measuring itself when item changes do not alter
            // its own size.
            recyclerView.setHasFixedSize(true)
            // Decorationの設定
            createItemDecoration()?.also {
                recyclerView.addItemDecoration(it)
            }

            // アダプタの設定
            recyclerView.adapter = this.recyclerAdapter
        }
        createListView()
    }

    /**
     * レイアウトマネージャの生成
     */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext())
    }

    /**
     * デコレーションの生成
     */
    protected open fun createItemDecoration(): RecyclerView.ItemDecoration? { return null }
}

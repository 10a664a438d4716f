/*
 * Shows notes that match words entered in a multi-word search view, with a banner ad under the
 * list. The activity observes the view model's noteList and hands each emitted list to the
 * recycler adapter. Search events send their text to the view model through getNoteWithWord.
 * Clearing the search posts an empty list straight into noteList, so the list is emptied through
 * the same observer.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.view.MenuItem
import androidx.lifecycle.Observer
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.constants.AdsConstants
import com.dev.shoki.shoki_daily_note.constants.KEY_ADS_SEARCH_BANNER
import com.dev.shoki.shoki_daily_note.databinding.ActivitySearchBinding
import com.dev.shoki.shoki_daily_note.module.searchview.MultiSearchView
import com.dev.shoki.shoki_daily_note.ui.adapter.recycler.NoteListRecyclerAdapter
import com.dev.shoki.shoki_daily_note.ui.base.activity.BaseListActivity
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.viewmodel.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseListActivity<ActivitySearchBinding, NoteListRecyclerAdapter>() {

    private val viewModel by viewModel<SearchViewModel>()

    override fun getListAdapter(): NoteListRecyclerAdapter = NoteListRecyclerAdapter()

    override fun getLayoutId(): Int = R.layout.activity_search

    /**
     * setup registers the list observer before setListener attaches the search callbacks, so lists
     * posted in response to searches reach the adapter.
     */
    override fun createListView() {
        setUI()
        setup()
        loadAds()
        setListener()
    }

    /**
     * The home id belongs to the up arrow configured in setActionBar, so tapping it acts as back;
     * other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    private fun setUI() {
        setActionBar()
    }

    private fun setup() {
        // The observer is bound to this activity's lifecycle: it gets updates only while the
        // activity is at least started, and it is removed on destroy.
        viewModel.noteList.observe(this, Observer<List<Note>> {
            recyclerAdapter.updateAdapter(it)
        })
    }

    private fun loadAds() {
        // The ad is looked up by the search-banner key, and its banner is loaded into the layout's
        // bannerContainer.
        val ads = AdsConstants.getAds(KEY_ADS_SEARCH_BANNER)
        ads.bannerAdsLoad(this, binding.bannerContainer)
    }

    private fun setListener() {
        binding.searchView.setSearchViewListener(object : MultiSearchView.MultiSearchViewListener {
            // Picking an existing search item runs the query again with that item's text, in the
            // same way as a completed search.
            override fun onItemSelected(index: Int, searchItem: CharSequence) {
                viewModel.getNoteWithWord(searchItem.toString())
            }

            override fun onSearchComplete(totalNum: Int, searchWord: CharSequence) {
                viewModel.getNoteWithWord(searchWord.toString())
            }

            override fun onClear() {
                // postValue delivers the empty list later on the main thread, and the observer
                // then clears the adapter.
                viewModel.noteList.postValue(ArrayList<Note>())
            }

            // Typing and removing an item start no query; results change only on select, complete
            // or clear.
            override fun onTextChanged(totalNum: Int, searchWord: CharSequence) {

            }

            override fun onSearchItemRemoved(index: Int) {

            }

        })
    }

    private fun setActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.setHomeAsUpIndicator(R.drawable.outline_arrow_back_white_18)
        }
    }

}

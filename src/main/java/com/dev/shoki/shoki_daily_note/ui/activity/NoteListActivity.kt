/*
 * Shows one month's notes in a list with a toolbar and a banner ad, with selectDate in
 * NoteListViewModel driving the content. createListView sets up the toolbar, registers observers
 * and loads the ad, then posts today's date. The selectDate observer rewrites the title and asks
 * the view model to query that month, and the noteList observer hands the results to the adapter.
 * Picking a month from the calendar menu posts a new date, which reruns the same path.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.constants.AdsConstants
import com.dev.shoki.shoki_daily_note.constants.KEY_ADS_NOTE_LIST_BANNER
import com.dev.shoki.shoki_daily_note.databinding.ActivityNoteListBinding
import com.dev.shoki.shoki_daily_note.ui.adapter.recycler.NoteListRecyclerAdapter
import com.dev.shoki.shoki_daily_note.ui.base.activity.BaseListActivity
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate
import com.dev.shoki.shoki_daily_note.viewmodel.NoteListViewModel
import com.whiteelephant.monthpicker.MonthPickerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class NoteListActivity : BaseListActivity<ActivityNoteListBinding, NoteListRecyclerAdapter>() {

    private val viewModel: NoteListViewModel by viewModel()

    /**
     * Creates the panel layout.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_note_list, menu)
        return true
    }

    /**
     * Button Listener Or Menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handled items fall through to return true; unknown ids are passed to the superclass.
        when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()
            }

            // Action Calendar
            R.id.action_calendar -> {
                showMonthAndYearDialog()
            }

            // Default
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    /**
     * Get List Adapter.
     */
    override fun getListAdapter(): NoteListRecyclerAdapter = NoteListRecyclerAdapter()

    /**
     * Create List View.
     */
    override fun createListView() {

        setUI()
        // Observers are registered before the first date is posted below, so that post triggers
        // the first title update and month query.
        setup()
        loadAds()

        val now = SelectDate.now()
        // postValue delivers on the main thread later, so selectDate.value stays null until then
        // and the calendar dialog will not open before it.
        viewModel.selectDate.postValue(now)
    }

    /**
     * 광고
     */
    private fun loadAds() {

        val ads = AdsConstants.getAds(KEY_ADS_NOTE_LIST_BANNER)
        ads.bannerAdsLoad(this, binding.bannerContainer)
    }

    /**
     * ToolBar
     */
    private fun setUI() {
        setActionBar()
    }

    /**
     * actionBar
     */
    private fun setActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.outline_arrow_back_white_18)
        }
    }

    /**
     * setup
     */
    private fun setup() {

        viewModel.run {

            selectDate.observe(this@NoteListActivity, Observer {

                binding.title.text = "${it.year}년 ${it.month}월의 일기"
                // Runs for every new date, so each month picked reloads the list through noteList.
                viewModel.selectNoteWithMonth()
            })

            // Note Observe.
            noteList.observe(this@NoteListActivity, Observer {
                recyclerAdapter.updateAdapter(it)
            })
        }
    }

    /**
     * Show MonthPicker Dialog.
     */
    private fun showMonthAndYearDialog() {

        // Without a selected date there is nothing to seed the picker with, so no dialog opens.
        val calendar = viewModel.selectDate.value ?: return
        // The picker's months are zero-based and SelectDate's are one-based: a stored month 3 is
        // passed as 2, and a picked 2 is stored back as 3 with day 1.
        MonthPickerDialog.Builder(this,
                MonthPickerDialog.OnDateSetListener { numMonth: Int, numYear: Int ->
                    viewModel.selectDate.postValue(SelectDate(numYear, numMonth + 1, 1))
                }, calendar.year, calendar.month - 1)
                .setActivatedMonth(calendar.month - 1)
                .setActivatedYear(calendar.year)
                .build().show()
    }

    /**
     * Get Layout Id.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_note_list
    }
}

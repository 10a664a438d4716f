/*
 * Shows the notes for one selected date in a list, with a navigation drawer, a toolbar title, a
 * banner ad and an empty-state banner. The view model's selectDate LiveData drives the screen.
 * createListView posts today's date, and the date observer then rebinds the title and launches
 * getNoteWithDate. The noteList observer feeds the adapter and toggles the empty banner. Picking a
 * date in the calendar dialog posts a new date and reruns that chain. An OK result from the note
 * screen reloads the notes, and an OK result from settings rebinds the title and redraws the rows.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.GravityCompat
import androidx.transition.TransitionManager
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.constants.AdsConstants
import com.dev.shoki.shoki_daily_note.constants.KEY_ADS_MAIN_BANNER
import com.dev.shoki.shoki_daily_note.databinding.ActivityMainBinding
import com.dev.shoki.shoki_daily_note.ext.visible
import com.dev.shoki.shoki_daily_note.listener.OnRecyclerItemClickListener
import com.dev.shoki.shoki_daily_note.ui.adapter.recycler.NoteRecyclerAdapter
import com.dev.shoki.shoki_daily_note.ui.base.activity.BaseListActivity
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleDate
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil
import com.dev.shoki.shoki_daily_note.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import kotlinx.coroutines.launch

class MainActivity : BaseListActivity<ActivityMainBinding, NoteRecyclerAdapter>() {

    private val viewModel by viewModel<MainViewModel>()

    /**
     * Row clicks go to handlerNoteWithClick with the row's position and view type.
     */
    override fun getListAdapter() = NoteRecyclerAdapter().apply {
        onRecyclerItemClickListener = object : OnRecyclerItemClickListener {
            override fun onItemClickListener(view: View, position: Int, viewType: Int) {
                handlerNoteWithClick(position, viewType)
            }
        }
    }

    /**
     * The request code tells which screen returned. Screens started with a negative request code
     * never report here, and unmatched codes or non-OK results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 저장된 후의 콜백이 발생 했을때
        when(requestCode) {
            NoteActivity.REQUEST_CODE -> {
                if(resultCode == Activity.RESULT_OK) {
                    // Refetches the notes for the current selectDate, and the new list reaches the
                    // screen through the noteList observer registered in setup.
                    launch(coroutineContext) { viewModel.getNoteWithDate() }
                }
            }
            // 환경설정 후 결과값은 여기서 받는다
            SettingActivity.REQUEST_CODE -> {
                if(resultCode == Activity.RESULT_OK) {
                    // If no date has been selected yet, the title is left unchanged but the rows
                    // are still redrawn.
                    viewModel.selectDate.value?.let {
                        bindNoteStyleDate(binding.title, PreferencesUtil.getDateFormatter(this), it.convertTime())
                    }
                    recyclerAdapter.notifyDataSetChanged()
                }
            }
        }

    }

    override fun getLayoutId() = R.layout.activity_main

    /**
     * setup registers the observers. The final postValue delivers today's date to them, which
     * binds the title and triggers the first note load.
     */
    override fun createListView() {
        setup()
        setUI()
        loadAds()
        setListener()
        viewModel.selectDate.postValue(SelectDate.now())
    }

    /**
     * Back closes an open drawer first; otherwise the activity finishes.
     */
    override fun onBackPressed() {
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawer(GravityCompat.START)
            else -> finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_calendar -> {
                // The menu item is reported as handled even when selectDate is null and no dialog
                // opens.
                viewModel.selectDate.value?.let { date -> showSelectDateDialog(date) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // 광고 초거화 및 로드
    private fun loadAds() {
        AdsConstants.getAds(KEY_ADS_MAIN_BANNER).bannerAdsLoad(this, binding.bannerContainer)
    }

    // ViewModel 옵저빙 하는곳
    private fun setup() {
        binding.lifecycleOwner = this
        viewModel.noteList.observe(this) { list ->
            recyclerAdapter.updateAdapter(list)

            // 답신이 오면 해당 업데이트 먼저 하고
            // 있는지 없는지 확인하여 메인 배너를 처리하고
            // binding 처리 끝
            TransitionManager.beginDelayedTransition(binding.layoutParent)
            // The delayed transition animates the banner appearing when the list is empty and
            // hiding when notes exist.
            binding.layoutMainBanner.visible(list.isEmpty())

            // 노트 리스트가 비어있을경우 발생한다
            // 메인 배너가 올라오게 된다
            // 여기서 렌더링 처리
            if (list.isEmpty()) {
                viewModel.selectDate.value?.let { date ->
                    val now = SelectDate.now()
                    // The check compares only year, month and day, so a SelectDate.now() created
                    // at a different time of day still counts as today.
                    val message = if (date.year == now.year && date.month == now.month && date.day == now.day) {
                        getString(R.string.label_main_banner_today_message)
                    } else {
                        // For any other day, the date text from convert() fills the placeholder in
                        // the date message.
                        String.format(getString(R.string.label_main_banner_date_message), date.convert())
                    }
                    binding.txtvBannerMessage.text = message
                }
            }
        }

        // This runs for every date change, including the initial one posted in createListView.
        viewModel.selectDate.observe(this) { date ->
            // 데이트가 변경 될 경우
            // 타이틀 바인딩
            // 노트 리스트 새로고침
            bindNoteStyleDate(binding.title, PreferencesUtil.getDateFormatter(this), date.convertTime())
            launch(coroutineContext) { viewModel.getNoteWithDate() }
        }
    }

    // 액션바 처리
    private fun setUI() {
        setActionBar()
    }

    // 액션바 커스텀 처리
    private fun setActionBar() {
        binding.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                // The platform title is hidden because the date title is drawn into binding.title
                // instead.
                setDisplayShowTitleEnabled(false)
                setHomeAsUpIndicator(R.drawable.twotone_menu_white_18)
                // The navigation icon toggles the drawer, opening it when closed and closing it
                // when open.
                toolbar.setNavigationOnClickListener {
                    if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                        drawerLayout.closeDrawer(GravityCompat.START)
                    } else {
                        drawerLayout.openDrawer(GravityCompat.START)
                    }
                }
            }
        }
    }

    // 기타 리스너 등록 하는곳
    private fun setListener() {
        binding.apply {
            btnBannerWrite.setOnClickListener {
                // Opens an empty note for the selected date, or for today if no date is set,
                // through the same request code as editing.
                showNote(Note.emptyNote(viewModel.selectDate.value ?: SelectDate.now()))
            }

            navView.setNavigationItemSelectedListener { item ->
                when(item.itemId) {
                    // 노트 리스트
                    R.id.action_list -> {
                        // Request code -1 means no result comes back, so returning from the list
                        // or search screens does not reload this screen.
                        startActivityForResult(Intent(this@MainActivity, NoteListActivity::class.java).apply {}
                            , -1)
                    }
                    // 다이어리 검색
                    R.id.action_diary_search -> {
                        startActivityForResult(Intent(this@MainActivity, SearchActivity::class.java).apply {}
                            , -1)
                    }
                    // 앱 설정
                    R.id.action_app_setting -> {
                        startActivityForResult(Intent(this@MainActivity, SettingActivity::class.java).apply {}
                            , SettingActivity.REQUEST_CODE)
                    }
                }
                // Returning true marks the item as handled for every id, including ones not
                // matched above.
                true
            }

        }
    }

    // 노트 화면으로 이동
    private fun showNote(note: Note) {
        startActivityForResult(Intent(this, NoteActivity::class.java).apply {
            putExtra(NoteActivity.EXTRA_KEY_SELECT_NOTE, note)
        }, NoteActivity.REQUEST_CODE)
    }

    private fun handlerNoteWithClick(position: Int, viewType: Int) {
        // The cast expects the item at this position to be a Note, and only TYPE_NOTE rows open
        // it.
        val note = recyclerAdapter.item(position) as Note
        when (viewType) {
            NoteRecyclerAdapter.TYPE_NOTE -> showNote(note)
        }
    }

    // 날짜 선택 처리
    private fun showSelectDateDialog(date: SelectDate) {
        // The picker counts months from zero while SelectDate counts from one. For that reason the
        // code subtracts 1 when opening the picker and adds 1 on selection; for example, the
        // picker's month 2 is stored as 3.
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            viewModel.selectDate.postValue(SelectDate(year, month + 1, dayOfMonth))
        }, date.year, date.month - 1, date.day).apply {
            // Capping maxDate at the current moment stops future days from being picked.
            datePicker.maxDate = Calendar.getInstance().timeInMillis
        }.show()
    }

}

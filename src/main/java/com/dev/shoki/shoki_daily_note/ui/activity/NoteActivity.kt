/*
 * Provides the screen for writing a new note or editing an existing one. createView first posts
 * any Note passed in the intent into viewModel.selectNote, then loads a full-screen ad, registers
 * observers, applies the saved font and toolbar settings, and attaches click listeners. The
 * selectNote observer fills the editor, image preview and title date. The action button saves
 * through writeOrEditNote, and when the view model sets isComplete the screen returns RESULT_OK
 * and closes. Attaching a picture runs a storage permission check, then the gallery picker, then
 * onActivityResult, which posts the chosen image path and previews the image.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.constants.AdsConstants
import com.dev.shoki.shoki_daily_note.constants.KEY_ADS_WRITE_DAILY_NOTE
import com.dev.shoki.shoki_daily_note.databinding.ActivityNoteBinding
import com.dev.shoki.shoki_daily_note.ext.alert
import com.dev.shoki.shoki_daily_note.ext.load
import com.dev.shoki.shoki_daily_note.ui.base.activity.BaseActivity
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleDate
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontFamily
import com.dev.shoki.shoki_daily_note.ui.vo.bindNoteStyleFontSize
import com.dev.shoki.shoki_daily_note.util.GlideApp
import com.dev.shoki.shoki_daily_note.util.ImageUtil
import com.dev.shoki.shoki_daily_note.util.PreferencesUtil
import com.dev.shoki.shoki_daily_note.viewmodel.NoteViewModel
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar

class NoteActivity : BaseActivity<ActivityNoteBinding>() {

    private val viewModel: NoteViewModel by viewModel()
    /**
     * Null until setAds runs; kept so that onDestroy can destroy the ad with the activity.
     */
    private var writeAds: AdsConstants.Ads? = null

    override fun getLayoutId() = R.layout.activity_note


    /**
     * Makes the toolbar's up arrow, enabled in setActionBar, behave the same as the system back
     * action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    /**
     * A single denied entry opens the settings dialog and returns before the gallery is shown. An
     * empty grantResults array, as when the request is interrupted, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when(requestCode) {
            REQUEST_CODE_PERMISSION -> {
                if (grantResults.isNotEmpty()) {
                    grantResults.forEach {
                        if (it == PackageManager.PERMISSION_DENIED) {
                            showPermissionDeniedDialog()
                            return
                        }
                    }
                    showGallery()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            REQUEST_CODE_GALLERY -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // "ImagePickerImages" is the extra key under which the picker returns its
                    // selection.
                    val images: ArrayList<Image> = data.getParcelableArrayListExtra<Image>("ImagePickerImages")
                    // getBitmapFromPath returns a pair: the second value goes to the view model as
                    // the path to upload, and the first is drawn into the preview with rounded
                    // corners. The picker runs in single mode, but if several images arrived, each
                    // would overwrite the path and preview, so the last one would win.
                    images.forEach { compressionImage ->
                        ImageUtil.getBitmapFromPath(this, compressionImage.path).apply {
                            viewModel.uploadPhotoPath.postValue(this.second)
                            GlideApp.with(this@NoteActivity)
                                    .load(this.first)
                                    .transform(RoundedCorners(resources.getDimensionPixelSize(R.dimen.default_preview_photo_radius)))
                                    .into(binding.imgvPreviewPicture)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        writeAds?.destroy()
    }

    /**
     * findNote can run before setup because LiveData gives a newly added observer its latest
     * value, so the posted note still reaches the selectNote observer. setAds runs early so the ad
     * has time to load before the user saves.
     */
    override fun createView() {
        findNote()
        setAds()
        setup()
        setUI()
        setListener()
    }

    private fun setAds() {
        writeAds = AdsConstants.getAds(KEY_ADS_WRITE_DAILY_NOTE).apply {
            createFullSize(this@NoteActivity)
            fullScreenAdsLoad()
        }
    }

    /**
     * The extra is optional: without it, or if it is not a Note, nothing is posted and the editor
     * starts empty.
     */
    private fun findNote() {
        (intent?.extras?.getSerializable(EXTRA_KEY_SELECT_NOTE) as Note?)?.apply {
            viewModel.selectNote.postValue(this)
        }
    }

    private fun setup() {
        // Only an explicit true closes the screen; false or null leaves it open.
        viewModel.isComplete.observe(this) { isComplete ->
            if (isComplete == true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        viewModel.selectNote.observe(this) { note ->
            binding.editNote.apply {
                setText(note.memo)
                // Puts the cursor after the loaded text so typing continues at the end.
                setSelection(note.memo.length)
            }

            // An empty image URL leaves the preview as it is instead of loading nothing.
            if (note.noteImage.isNotEmpty()) {
                binding.imgvPreviewPicture.load {
                    url(note.noteImage)
                }
            }

            // The title shows the note's creation date in the date format chosen in preferences.
            val dateFormatter = PreferencesUtil.getDateFormatter(this)
            bindNoteStyleDate(binding.title, dateFormatter, note.createDate)
        }
    }

    private fun setUI() {
        setActionBar()
        bindNoteStyleFontFamily(binding.editNote, PreferencesUtil.getNoteFontFamily(this))
        bindNoteStyleFontSize(binding.editNote, PreferencesUtil.getNoteFontSize(this))
    }

    private fun setActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.outline_arrow_back_white_18)
        }
    }

    private fun setListener() {
        binding.imgvNowTime.setOnClickListener {
            addTextWithNowDate()
        }

        binding.imgvAddPicture.setOnClickListener {
            checkStoragePermission()
        }

        binding.btnAction.setOnClickListener {
            if (getMemoText().isEmpty()) {
                alert(getString(R.string.message_need_note_memo)) {
                    positiveButton(getString(R.string.confirm)) { dialog, _ ->
                        dialog.dismiss()
                    }
                }.show()
            }else {
                writeOrEditNote()
            }
        }
    }

    private fun addTextWithNowDate() {
        // Appends the current time directly after the existing text with no separator. For
        // example, the text "Lunch" with the pattern "HH:mm" at 12:30 becomes "Lunch12:30", and
        // the cursor moves to the end.
        val now = Calendar.getInstance()
        val pattern = PreferencesUtil.getTimeFormatter(this)
        val format = SimpleDateFormat(pattern).format(now.time)

        binding.editNote.apply {
            setText("${text.toString()}$format")
            setSelection(text.toString().length)
        }
    }

    /**
     * A note with an empty key counts as new: the ad is shown, a note is built from the memo, and
     * if createNoteData returns non-null it goes to checkDuplicateNote. Otherwise the selected
     * note's memo is replaced in place and the note is passed to insertNote. If selectNote holds
     * no value, nothing is saved.
     */
    fun writeOrEditNote() {
        checkData { isValidate ->
            if (isValidate) {
                viewModel.selectNote.value?.apply {
                    if (this.key.isEmpty()) {
                        writeAds?.fullScreenAdsShow()
                        viewModel.createNoteData(getMemoText())?.apply {
                            viewModel.checkDuplicateNote(this)
                        }
                    }else {
                        this.memo = getMemoText()
                        viewModel.insertNote(this)
                    }
                }
            }
        }
    }

    fun getMemoText(): String {
        return binding.editNote.text.toString()
    }


    private fun checkData(block: (Boolean) -> Unit) {
        if (getMemoText().isEmpty()) {
            block(false)
        }
        block(true)
    }


    private fun checkStoragePermission() {
        // Runtime permissions exist from API 23 onward, and both read and write must be granted
        // before the gallery opens. Older versions grant them at install time, so the gallery
        // opens directly.
        if (Build.VERSION.SDK_INT>= 23){
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showGallery()
            } else{
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_CODE_PERMISSION)
            }
        } else{
            showGallery()
        }
    }

    private fun showGallery() {
        // The request code sends the picker's result back to onActivityResult's
        // REQUEST_CODE_GALLERY branch.
        ImagePicker.with(this)
                .setToolbarColor("#212121")
                .setStatusBarColor("#000000")
                .setToolbarTextColor("#FFFFFF")
                .setToolbarIconColor("#FFFFFF")
                .setProgressBarColor("#4CAF50")
                .setBackgroundColor("#212121")
                .setCameraOnly(false)               //  camera only?
                .setMultipleMode(false)              //  single mode
                .setFolderMode(true)                //  folder mode
                .setShowCamera(false)                //  show camera or not
                .setFolderTitle("Folders")           //  folder selection title
                .setImageTitle("Galleries")          //  image selection title
                .setDoneTitle(getString(R.string.imagepicker_action_ok))               //  done button title
                .setLimitMessage("You have reached selection limit")    // limit message
                .setMaxSize(10)                     //  max images can be selected
                .setSavePath("ImagePicker")         //  image capture folder name
                .setAlwaysShowDoneButton(true)       //  set always show done button in multiple mode
                .setRequestCode(REQUEST_CODE_GALLERY)
                .setKeepScreenOn(true)               //  keep screen on when selecting images
                .start()
    }


    private fun showPermissionDeniedDialog() {
        alert(getString(R.string.dialog_message_file_read_write_permission_denied)) {
            positiveButton(getString(R.string.permission_setting)) { dialog, _ ->
                dialog.dismiss()
                // The "package:" URI opens this app's own details page in system settings, where
                // the user can grant storage access by hand.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:$packageName")))
            }

            negativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }


    companion object {
        const val REQUEST_CODE = 3030
        /**
         * Separates the permission callback from the gallery result, which uses
         * REQUEST_CODE_GALLERY.
         */
        const val REQUEST_CODE_PERMISSION = 1010
        const val REQUEST_CODE_GALLERY = 1011
        /**
         * Intent extra key under which a caller passes the Note to edit, read as a Serializable in
         * findNote.
         */
        const val EXTRA_KEY_SELECT_NOTE = "extra.key.select.note"
    }
}

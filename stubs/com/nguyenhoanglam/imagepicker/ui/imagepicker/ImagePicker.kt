// Stand-in for the image picker library: the builder that opens ImagePickerActivity for a
// result. The stand-in picks a single image from a plain list, so the styling, camera, folder,
// multiple-selection and save options are accepted and have no effect.
package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.app.Activity
import android.content.Intent

/**
 * Builds an intent for ImagePickerActivity that carries only the image title and keep-screen-on
 * flag, and starts it for the set request code, 2000 by default; the done title, limit message and
 * max size are ignored here, though the library applies them to its picker.
 */
@Suppress("UNUSED_PARAMETER")
class ImagePicker private constructor(private val activity: Activity) {

    private var requestCode = DEFAULT_REQUEST_CODE
    private var imageTitle: String? = null
    private var keepScreenOn = false

    fun setToolbarColor(color: String): ImagePicker = this
    fun setStatusBarColor(color: String): ImagePicker = this
    fun setToolbarTextColor(color: String): ImagePicker = this
    fun setToolbarIconColor(color: String): ImagePicker = this
    fun setProgressBarColor(color: String): ImagePicker = this
    fun setBackgroundColor(color: String): ImagePicker = this
    fun setCameraOnly(isCameraOnly: Boolean): ImagePicker = this
    fun setMultipleMode(isMultipleMode: Boolean): ImagePicker = this
    fun setFolderMode(isFolderMode: Boolean): ImagePicker = this
    fun setShowCamera(isShowCamera: Boolean): ImagePicker = this
    fun setFolderTitle(title: String): ImagePicker = this
    fun setImageTitle(title: String): ImagePicker = apply { imageTitle = title }
    fun setDoneTitle(title: String): ImagePicker = this
    fun setLimitMessage(message: String): ImagePicker = this
    fun setMaxSize(maxSize: Int): ImagePicker = this
    fun setSavePath(path: String): ImagePicker = this
    fun setAlwaysShowDoneButton(isAlwaysShowDoneButton: Boolean): ImagePicker = this
    fun setRequestCode(requestCode: Int): ImagePicker = apply { this.requestCode = requestCode }
    fun setKeepScreenOn(keepScreenOn: Boolean): ImagePicker = apply { this.keepScreenOn = keepScreenOn }

    fun start() {
        val intent = Intent(activity, ImagePickerActivity::class.java)
            .putExtra(ImagePickerActivity.EXTRA_TITLE, imageTitle)
            .putExtra(ImagePickerActivity.EXTRA_KEEP_SCREEN_ON, keepScreenOn)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        private const val DEFAULT_REQUEST_CODE = 2000

        @JvmStatic
        fun with(activity: Activity): ImagePicker = ImagePicker(activity)
    }
}

// Stand-in for the image picker library: lists the image files of the device's pictures folder
// and returns the tapped one as an ArrayList<Image> under "ImagePickerImages"; with no image
// files it returns RESULT_CANCELED at once.
package com.nguyenhoanglam.imagepicker.ui.imagepicker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import com.nguyenhoanglam.imagepicker.model.Image
import java.util.Locale

class ImagePickerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This walks the public pictures folder and its subfolders on the file system, whereas the
        // library looks up images through the MediaStore.
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val files = folder.walk()
            .filter { it.isFile && it.extension.lowercase(Locale.ROOT) in IMAGE_EXTENSIONS }
            .sortedBy { it.path }
            .toList()
        if (files.isEmpty()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        if (intent.getBooleanExtra(EXTRA_KEEP_SCREEN_ON, false)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(this@ImagePickerActivity, android.R.layout.simple_list_item_1,
                files.map { it.relativeTo(folder).path })
            setOnItemClickListener { _, _, position, _ ->
                val image = Image(files[position].name, files[position].path)
                setResult(RESULT_OK, Intent().putParcelableArrayListExtra(EXTRA_IMAGES, arrayListOf(image)))
                finish()
            }
        })
    }

    companion object {
        internal const val EXTRA_IMAGES = "ImagePickerImages"
        internal const val EXTRA_TITLE = "ImagePickerTitle"
        internal const val EXTRA_KEEP_SCREEN_ON = "ImagePickerKeepScreenOn"
        private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic")
    }
}

/*
 * Follows a photo from the picker into a saved note. The test points storage at a temporary
 * folder, writes a 64x48 JPEG and returns it from ImagePickerActivity as the picked image. It then
 * waits for NoteActivity to resize the image into its cache and preview it, saves the note, and
 * reads it back through DBManager. The stored file must lie under the temporary folder and match
 * the cached resized copy byte for byte.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dev.shoki.shoki_daily_note.AppTest
import com.dev.shoki.shoki_daily_note.storage.DBManager
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate
import com.nguyenhoanglam.imagepicker.model.Image
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class NoteActivityTest : AppTest() {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aPickedPhotoIsResizedPreviewedAndSavedWithTheNote() {
        // Set before the activity starts, so the stored image lands under folder, which the path
        // check at the end relies on.
        System.setProperty("stub.storage.dir", folder.newFolder("storage").path)
        val photo = folder.newFile("photo.jpg").also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        signIn()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val today = SelectDate.now()
        val intent = Intent(app, NoteActivity::class.java).putExtra(NoteActivity.EXTRA_KEY_SELECT_NOTE, Note.emptyNote(today))
        val activity = Robolectric.buildActivity(NoteActivity::class.java, intent).setup().get()

        activity.binding.imgvAddPicture.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, picker.intent.component!!.className)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ImagePickerImages", arrayListOf(Image(photo.name, photo.path))))
        // The preview appears off the main thread, so this polls: up to 50 rounds of a 20 ms sleep
        // followed by an idle, stopping once the preview has a drawable.
        repeat(50) { if (activity.binding.imgvPreviewPicture.drawable == null) { Thread.sleep(20); idle() } }
        assertNotNull(activity.binding.imgvPreviewPicture.drawable)
        // Exactly one JPEG must be in the cache directory; its bytes are what the saved note has
        // to point to.
        val resized = activity.cacheDir.listFiles { file -> file.name.endsWith(".jpg") }!!.single()

        activity.binding.editNote.setText("사진 일기")
        activity.binding.btnAction.performClick()
        idle()
        assertTrue(activity.isFinishing)
        var saved: List<Note> = emptyList()
        // The query answers in a callback, hence the idle before saved is read.
        DBManager.selectNoteWithDay(DBManager.uid!!, today.year, today.month, today.day) { saved = it }
        idle()
        val stored = File(Uri.parse(saved.single().noteImage).path!!)
        assertTrue(stored.path.startsWith(folder.root.path))
        assertArrayEquals(resized.readBytes(), stored.readBytes())
    }
}

package com.dev.shoki.shoki_daily_note

import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dev.shoki.shoki_daily_note.storage.DBManager
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.dev.shoki.shoki_daily_note.ui.vo.SelectDate
import com.dev.shoki.shoki_daily_note.ui.vo.mapper
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/**
 * Base of the app's tests: Robolectric makes a new App from the manifest for each test, while the
 * process-wide sign-in and Koin outlive it, so each test starts signed out and stops Koin.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun signOut() {
        FirebaseAuth::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        DBManager.uid = null
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /** The app as a device sees it: Android resolves getIdentifier("@color/x"), Robolectric only "color/x". */
    val device by lazy {
        val res = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getIdentifier(name: String, type: String?, pkg: String?) =
                super.getIdentifier(name.removePrefix("@"), type, pkg)
        }
        object : ContextWrapper(app) { override fun getResources() = res }
    }

    /** Runs the main thread on for a second, so posted work, frames and animations finish. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Makes a new account and signs it in, as LoginActivity does; returns its uid. */
    fun signIn(): String {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("${UUID.randomUUID()}@note.test", "secret1")
        idle()
        return FirebaseAuth.getInstance().currentUser!!.uid.also { DBManager.uid = it }
    }

    /** Stores a note of the signed-in user through DBManager, as NoteActivity saves one. */
    fun store(date: SelectDate, memo: String) {
        val note = Note.emptyNote(date).copy(memo = memo, key = memo, userId = DBManager.uid!!)
        DBManager.insertNote(note.mapper()) {}
        idle()
    }

    /** Lays the list out and gives the memo of each row, as the screen shows them. */
    fun RecyclerView.memos(): List<CharSequence> {
        idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        idle()
        return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.txtvMemo).text }
    }
}

/*
 * Stores and reads notes in the Firestore "notes" collection and uploads note images to Firebase
 * Storage. Every call is asynchronous and reports its result through a callback once its task
 * completes. Read queries filter by user and creation-date fields, or by memo text, and map each
 * DBNote to a UI Note. init must run before any note call because db is lateinit. uid must be set
 * before inserts, month queries and uploads, since those use it rather than a parameter.
 */
package com.dev.shoki.shoki_daily_note.storage

import android.net.Uri

import com.dev.shoki.shoki_daily_note.storage.vo.DBNote
import com.dev.shoki.shoki_daily_note.storage.vo.mapper
import com.dev.shoki.shoki_daily_note.ui.vo.Note
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference

import java.io.File

object DBManager {

    /**
     * Accessing db before init() throws UninitializedPropertyAccessException.
     */
    private lateinit var db: FirebaseFirestore
    private var storageRef: StorageReference = FirebaseStorage.getInstance().reference
    /**
     * In string templates and in concatenation, a null uid becomes the text "null".
     */
    var uid: String? = null

    fun init() {
        db = FirebaseFirestore.getInstance()
        val settings = FirebaseFirestoreSettings.Builder().build()
        db.firestoreSettings = settings
    }

    fun insertNote(note: DBNote, block: (Boolean) -> Unit) {
        // The document id is uid joined to the note key, so uid "u1" with key "k7" gives "u1k7". A
        // merge write updates only the fields in note and keeps any other fields already stored.
        db.collection("notes").document(uid + note.key)
            .set(note, SetOptions.merge())
            .addOnCompleteListener { task ->
                block.invoke(task.isSuccessful)
            }
    }

    fun selectNoteWithMonth(year: Int, month: Int, block: (MutableList<Note>) -> Unit) {

        val id = uid

        // With a null or empty uid, the callback gets an empty list at once and no query runs.
        if (!id.isNullOrEmpty()) {
            db.collection("notes")
                .whereEqualTo("userId", uid)
                .whereEqualTo("createDateYear", year)
                .whereEqualTo("createDateMonth", month)
                .get().addOnCompleteListener { task ->
                    val list = arrayListOf<Note>()
                    // A failed query also delivers an empty list, so callers cannot tell a failure
                    // apart from a month with no notes.
                    if (task.isSuccessful) {
                        task.result?.documents?.forEach {
                            // Documents that fail to convert to DBNote, or whose mapper returns
                            // null, are skipped.
                            it.toObject(DBNote::class.java)?.let { dbNote ->
                                dbNote.mapper()
                            }?.let { note ->
                                list.add(note)
                            }
                        }
                    }
                    block(list)
                }
        } else {
            block(arrayListOf())
        }
    }

    /**
     * Works like the month query but also filters by day, and takes userId directly without
     * checking it for null or empty.
     */
    fun selectNoteWithDay(userId:String, year: Int, month: Int, day: Int, block: (List<Note>) -> Unit) {
        db.collection("notes")
            .whereEqualTo("userId", userId)
            .whereEqualTo("createDateYear", year)
            .whereEqualTo("createDateMonth", month)
            .whereEqualTo("createDateDay", day)
            .get().addOnCompleteListener { task ->
                val list = arrayListOf<Note>()
                if (task.isSuccessful) {
                    task.result?.documents?.forEach {
                        it.toObject(DBNote::class.java)?.let { dbNote ->
                            dbNote.mapper()
                        }?.let { note ->
                            list.add(note)
                        }
                    }
                }
                block(list)
            }
    }

    /**
     * The filter is not part of the query. All of the user's notes are fetched and then filtered
     * on the device. Matching is case-sensitive, so "run" does not match the memo "Running". An
     * empty word matches every note that has a memo.
     */
    fun selectNoteWithWord(userId: String, word: String, block: (MutableList<Note>) -> Unit) {
        db.collection("notes")
            .whereEqualTo("userId", userId)
            .get().addOnCompleteListener { task ->
                val list = arrayListOf<Note>()
                if (task.isSuccessful) {
                    task.result?.documents?.map {
                        it.toObject(DBNote::class.java)
                    }?.filter {
                        // Comparing with true excludes both null conversions and null memos.
                        it?.memo?.contains(word) == true
                    }?.forEach {
                        it?.mapper()?.let { note ->
                            list.add(note)
                        }
                    }
                }
                block(list)
            }
    }

    fun insertNoteImage(
        key: String,
        path: String,
        callback: ((downloadUrl: String) -> Unit)? = null,
        error: (() -> Unit)? = null
    ) {
        // lastPathSegment is the file name, so "/a/b/photo.jpg" is stored at
        // notes/u1/k7/photo.jpg.
        val file = Uri.fromFile(File(path))
        // The content type is always image/jpg, whatever the file actually contains.
        val metadata = StorageMetadata.Builder()
            .setContentType("image/jpg")
            .build()

        val uploadTask = storageRef.child("notes/${uid}/${key}/${file.lastPathSegment}")
            .putFile(file, metadata)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // After a successful upload, the download URL is requested as a second
                    // asynchronous step on the same path.
                    val downloadUrl =
                        storageRef.child("notes/${uid}/${key}/${file.lastPathSegment}").downloadUrl
                    downloadUrl.addOnSuccessListener {
                        callback?.invoke(it.toString())
                    }.addOnFailureListener {
                        it.printStackTrace()
                        error?.invoke()
                    }
                } else {
                    task.exception?.printStackTrace()
                }
            }

        // On an upload failure the completion listener above also runs but only logs, so error is
        // called from here; a failed download URL calls it above.
        uploadTask.addOnFailureListener {
            it.printStackTrace()
            error?.invoke()
        }
    }

    /**
     * complete(block) only stores block in the complete property. Because both the class and the
     * method are open, subclasses can change how the block is taken.
     */
    open class Options {

        var complete: ((Boolean) -> Unit)? = null

        open fun complete(block: (Boolean) -> Unit) {
            complete = block
        }
    }
}

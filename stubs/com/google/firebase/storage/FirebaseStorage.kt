// Stand-in for Firebase Storage: an upload copies the file into a local folder under the
// reference's path, and the download URL is a file URI of that stored copy.
// The folder is the system property "stub.storage.dir", by default <java.io.tmpdir>/stub-storage.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Callable

private const val STORAGE_DIR_PROPERTY = "stub.storage.dir"

class FirebaseStorage private constructor() {

    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        private var instance: FirebaseStorage? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseStorage = instance ?: FirebaseStorage().also { instance = it }
    }
}

class StorageReference internal constructor(private val path: String) {

    fun child(pathString: String): StorageReference =
        StorageReference((path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Copies the file of the URI to this path; a missing source file fails the task. */
    fun putFile(uri: Uri, metadata: StorageMetadata): Task<StorageMetadata> = Tasks.call(TaskExecutors.MAIN_THREAD, Callable {
        val source = File(uri.path ?: throw FileNotFoundException("No file path in $uri"))
        source.copyTo(storedFile(), overwrite = true)
        metadata
    })

    val downloadUrl: Task<Uri>
        get() = Tasks.call(TaskExecutors.MAIN_THREAD, Callable {
            val file = storedFile()
            if (!file.isFile) throw FileNotFoundException("Nothing is stored at $path")
            Uri.fromFile(file)
        })

    private fun storedFile(): File {
        val root = System.getProperty(STORAGE_DIR_PROPERTY, File(System.getProperty("java.io.tmpdir"), "stub-storage").path)
        return File(root, path)
    }
}

class StorageMetadata private constructor(val contentType: String?) {
    class Builder {
        private var contentType: String? = null

        fun setContentType(contentType: String?): Builder = apply { this.contentType = contentType }

        fun build(): StorageMetadata = StorageMetadata(contentType)
    }
}

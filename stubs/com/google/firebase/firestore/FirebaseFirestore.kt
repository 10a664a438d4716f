// Stand-in for Firebase Firestore: a local document store for this process. Documents are kept
// per collection, keyed by id, as maps of field values; results arrive through play-services
// Tasks on the main thread.
package com.google.firebase.firestore

import java.util.TreeMap

class FirebaseFirestore private constructor() {

    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    /** Collection path -> document id -> stored fields; ids sorted, as a collection is listed. */
    private val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    /** Writes fields over the stored ones of the document, creating it when it is missing. */
    internal fun merge(collectionPath: String, id: String, fields: Map<String, Any?>) = synchronized(collections) {
        val documents = collections.getOrPut(collectionPath) { TreeMap() }
        documents[id] = (documents[id] ?: emptyMap()) + fields
    }

    internal fun documents(collectionPath: String): List<Map<String, Any?>> = synchronized(collections) {
        collections[collectionPath]?.values?.toList() ?: emptyList()
    }

    companion object {
        private var instance: FirebaseFirestore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseFirestore = instance ?: FirebaseFirestore().also { instance = it }
    }
}

/** Settings of the store; the local store has nothing to configure. */
class FirebaseFirestoreSettings private constructor() {
    class Builder {
        fun build(): FirebaseFirestoreSettings = FirebaseFirestoreSettings()
    }
}

/** Write options; merge is the only one, so every write overlays the stored fields. */
class SetOptions private constructor() {
    companion object {
        private val MERGE = SetOptions()

        @JvmStatic
        fun merge(): SetOptions = MERGE
    }
}

// Stand-in for Firebase Firestore: queries and references over the local document store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<Pair<String, Any?>>
) {
    fun whereEqualTo(field: String, value: Any?): Query =
        Query(firestore, collectionPath, filters + (field to value))

    /** Documents whose fields equal every filter value; a missing field never matches. */
    fun get(): Task<QuerySnapshot> = Tasks.call(TaskExecutors.MAIN_THREAD, Callable {
        val matching = firestore.documents(collectionPath).filter { fields ->
            filters.all { (field, value) -> fields.containsKey(field) && sameValue(fields[field], value) }
        }
        QuerySnapshot(matching.map { DocumentSnapshot(it) })
    })

    /** Numbers compare by value whatever their type, as the store keeps no number types apart. */
    private fun sameValue(stored: Any?, wanted: Any?): Boolean =
        if (stored is Number && wanted is Number) stored.toDouble() == wanted.toDouble() else stored == wanted
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, collectionPath: String) :
    Query(firestore, collectionPath, emptyList()) {

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, collectionPath, documentPath)
}

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    private val collectionPath: String,
    private val id: String
) {
    /** The object's fields are read now and written over the stored ones; completion comes later. */
    fun set(data: Any, options: SetOptions): Task<Void> {
        firestore.merge(collectionPath, id, readFields(data))
        return Tasks.call(TaskExecutors.MAIN_THREAD, Callable<Void> { null })
    }
}

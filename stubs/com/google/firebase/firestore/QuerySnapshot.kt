// Stand-in for Firebase Firestore: query results, and the mapping between objects and stored fields.
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Date

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class DocumentSnapshot internal constructor(private val fields: Map<String, Any?>) {

    /** Builds the class with its no-arg constructor and sets each of its fields that is stored. */
    fun <T> toObject(valueType: Class<T>): T? {
        val target = valueType.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for (field in storedFields(valueType)) {
            if (!fields.containsKey(field.name)) continue
            val value = fields[field.name]
            if (value == null && field.type.isPrimitive) continue
            field.isAccessible = true
            field.set(target, copyValue(value))
        }
        return target
    }
}

/** Field name -> copy of the value, for every stored field of the object. */
internal fun readFields(data: Any): Map<String, Any?> =
    storedFields(data.javaClass).associate { field ->
        field.isAccessible = true
        field.name to copyValue(field.get(data))
    }

/** Non-static, non-transient, non-synthetic fields of the class and its superclasses. */
private fun storedFields(type: Class<*>): List<Field> =
    generateSequence(type) { it.superclass }
        .takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
        .distinctBy { it.name }
        .toList()

/** Dates are mutable, so the store and each object get their own. */
private fun copyValue(value: Any?): Any? = if (value is Date) Date(value.time) else value

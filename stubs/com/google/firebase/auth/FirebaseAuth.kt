// Stand-in for Firebase Auth: email/password accounts kept in memory for this process. A
// successful create or sign-in makes that user the current user until the process ends.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable

class FirebaseAuth private constructor() {

    private class Account(val password: String, val user: FirebaseUser)

    /** Lower-cased email -> account. */
    private val accounts = HashMap<String, Account>()

    var currentUser: FirebaseUser? = null
        private set

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        Tasks.call(TaskExecutors.MAIN_THREAD, Callable {
            val key = email.trim().lowercase(Locale.ROOT)
            // Both failures here are plain Exceptions in this stub, whereas Firebase Auth fails
            // the task with its own types, such as FirebaseAuthUserCollisionException and
            // FirebaseAuthWeakPasswordException.
            if (accounts.containsKey(key)) throw Exception("An account already exists for this email address.")
            if (password.length < 6) throw Exception("The password must be at least 6 characters long.")
            val account = Account(password, FirebaseUser(UUID.randomUUID().toString().replace("-", "")))
            accounts[key] = account
            signIn(account)
        })

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        Tasks.call(TaskExecutors.MAIN_THREAD, Callable {
            val account = accounts[email.trim().lowercase(Locale.ROOT)]
                ?: throw Exception("There is no account for this email address.")
            if (account.password != password) throw Exception("The password is wrong.")
            signIn(account)
        })

    private fun signIn(account: Account): AuthResult {
        currentUser = account.user
        return AuthResult(account.user)
    }

    companion object {
        private var instance: FirebaseAuth? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth = instance ?: FirebaseAuth().also { instance = it }
    }
}

class FirebaseUser internal constructor(val uid: String)

class AuthResult internal constructor(val user: FirebaseUser)

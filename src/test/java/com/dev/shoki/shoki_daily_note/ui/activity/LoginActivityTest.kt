/*
 * Drives the login screen through both of its paths: registering a new account and signing in to
 * an existing one. Each bad input must raise its toast and leave the screen in place. Success must
 * open MainActivity, finish the login screen and copy the Firebase user's uid into DBManager. A
 * third case shows that a user who is already signed in is forwarded as soon as the screen is
 * created.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import com.dev.shoki.shoki_daily_note.AppTest
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.storage.DBManager
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginActivityTest : AppTest() {

    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * confirm defaults to empty because only the register form reads the confirm field.
     */
    private fun LoginActivity.fill(email: String, password: String, confirm: String = "") = with(binding) {
        inputEmail.setText(email)
        inputPassword.setText(password)
        inputPasswordConfirm.setText(confirm)
    }

    /**
     * After idling, the latest toast must carry message, the screen must not be finishing, and no
     * activity may have been started.
     */
    private fun LoginActivity.assertStaysWith(message: Int) {
        idle()
        assertEquals(getString(message), ShadowToast.getTextOfLatestToast())
        assertFalse(isFinishing)
        assertNull(shadowOf(this).nextStartedActivity)
    }

    private fun LoginActivity.assertOpensMain() {
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(this).nextStartedActivity.component!!.className)
        assertTrue(isFinishing)
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, DBManager.uid)
    }

    @Test
    fun registerChecksInputThenSignsInAndOpensMain() {
        val activity = login()
        activity.binding.btnRegisterInvitation.performClick()

        activity.fill("new@note.test", "secret1", "secret2")
        activity.binding.btnRegister.performClick()
        // Passwords that differ are refused, and the screen stays.
        activity.assertStaysWith(R.string.message_register_check_input_pw)

        activity.fill("new@note.test", "short", "short")
        activity.binding.btnRegister.performClick()
        // Here the passwords match but are five characters long, below the six the message names.
        activity.assertStaysWith(R.string.message_register_password_min_6)

        activity.fill("new@note.test", "secret1", "secret1")
        activity.binding.btnRegister.performClick()
        activity.assertOpensMain()
    }

    @Test
    fun signInChecksInputAndPasswordThenOpensMain() {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword("me@note.test", "secret1")
        idle()
        // Creating the account signs it in. Clearing Firebase's currentUser field by reflection
        // keeps the account but lets the screen start signed out.
        auth.javaClass.getDeclaredField("currentUser").apply { isAccessible = true }.set(auth, null)
        val activity = login()

        activity.fill("", "secret1")
        activity.binding.btnLogin.performClick()
        activity.assertStaysWith(R.string.message_login_empty_input_id)

        activity.fill("me@note.test", "")
        activity.binding.btnLogin.performClick()
        activity.assertStaysWith(R.string.message_login_empty_input_pw)

        activity.fill("me@note.test", "wrong12")
        activity.binding.btnLogin.performClick()
        // A known email with the wrong password gets the failure toast and does not open main.
        activity.assertStaysWith(R.string.message_login_failed)

        activity.fill("me@note.test", "secret1")
        activity.binding.btnLogin.performClick()
        activity.assertOpensMain()
    }

    @Test
    fun signedInUserGoesStraightToMain() {
        signIn()
        login().assertOpensMain()
    }
}

/*
 * Lets a user sign in or register with email and password through Firebase Authentication, then
 * hands off to MainActivity. One layout serves both modes: createView snapshots the login
 * constraints and loads the register constraints from a second layout, and switching modes
 * animates between those two ConstraintSets while isRegister records which one is shown. Input is
 * checked locally before any Firebase call, and every auth result goes through updateUI, which
 * acts only when a user exists. updateUI also runs on each onStart, so an existing session skips
 * the form entirely.
 */
package com.dev.shoki.shoki_daily_note.ui.activity

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.dev.shoki.shoki_daily_note.R
import com.dev.shoki.shoki_daily_note.databinding.ActivityLoginBinding
import com.dev.shoki.shoki_daily_note.storage.DBManager
import com.dev.shoki.shoki_daily_note.ui.base.activity.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * 회원 가입 화면 여부
     */
    private var isRegister = false

    /**
     * 파이어 베이스 인증
     */
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * 회원 가입 화면일 떄 제약 조건
     */
    private var constraintRegister = ConstraintSet()

    /**
     * 평상시 제약 조건
     */
    private var constraintLogin = ConstraintSet()

    /**
     * 백 버튼 클릭 시
     */
    override fun onBackPressed() {
        // In register mode, back animates to the login constraints and stays on this screen; only
        // in login mode does it leave the activity.
        if (isRegister) {
            TransitionManager.beginDelayedTransition(binding.layoutParent)
            constraintLogin.applyTo(binding.layoutParent)
            isRegister = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()

        // 자동 로그인을 위해 시작 시 로그인 여부 확인
        updateUI(auth.currentUser)
    }

    /**
     * 생성
     */
    override fun createView() {

        // Only the constraints are read from the register layout; applyTo later matches them to
        // this screen's views by id.
        constraintRegister.clone(this, R.layout.activity_login_register)
        // Copies the constraints the inflated layout has right now, so this snapshot is the login
        // state that onBackPressed restores.
        constraintLogin.clone(binding.layoutParent)

        setListener()
    }

    /**
     * 리스너 설정
     */
    private fun setListener() {

        with(binding) {

            // 회원가입 찾기 버튼 클릭
            btnRegisterInvitation.setOnClickListener {
                // Starting the transition before applyTo makes the constraint change animate
                // instead of jumping.
                TransitionManager.beginDelayedTransition(binding.layoutParent)
                constraintRegister.applyTo(binding.layoutParent)
                isRegister = true
            }

            // 회원가입 버튼 클릭
            btnRegister.setOnClickListener { checkRegisterInput() }

            // 로그인 버튼 클릭
            btnLogin.setOnClickListener { checkLoginInput() }

            // 개인정보처리방침 클릭
            terms.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://daily-note.example/entry/%EA%B0%9C%EC%9D%B8%EC%A0%95%EB%B3%B4%EC%B2%98%EB%A6%AC"))
                startActivity(intent)
            }
        }
    }

    /**
     * 로그인 인풋 체크
     */
    private fun checkLoginInput(): Unit = with(binding) {

        val id = inputEmail.text?.toString()
        val pw = inputPassword.text?.toString()

        // Checks stop at the first missing field, so one message shows per press and Firebase is
        // reached only when both fields are non-empty.
        if (id.isNullOrEmpty()) {
            showToast { R.string.message_login_empty_input_id }
            return

        } else if (pw.isNullOrEmpty()) {
            showToast { R.string.message_login_empty_input_pw }
            return
        }

        handleEmailPassword(id, pw)
    }

    /**
     * 회원가입 인풋 체크
     */
    private fun checkRegisterInput() {

        val id = binding.inputEmail.text?.toString()
        val pw = binding.inputPassword.text?.toString()
        val pwCheck = binding.inputPasswordConfirm.text?.toString()

        if (id.isNullOrEmpty()) {
            showToast { R.string.message_register_empty_input_id }
            return

        } else if (pw.isNullOrEmpty()) {
            showToast { R.string.message_register_empty_input_pw }
            return

        } else if (pwCheck.isNullOrEmpty()) {
            showToast { R.string.message_register_empty_input_pw }
            return

        } else if (pw.length < 6 || pwCheck.length < 6) {
            showToast { R.string.message_register_password_min_6 }
            return

        } else if (pw != pwCheck) {
            showToast { R.string.message_register_check_input_pw }
            return
        }

        createUserWithEmailPassword(id, pw)
    }

    /**
     * 회원가입
     */
    private fun createUserWithEmailPassword(id: String, pw: String) {

        // On success the new account is already the signed-in user, so auth.currentUser is
        // non-null and updateUI moves on to MainActivity.
        auth.createUserWithEmailAndPassword(id, pw).addOnCompleteListener { task ->

            if (task.isSuccessful) {
                updateUI(auth.currentUser)

            } else {
                task.exception?.printStackTrace()
                // Shows the exception's own message; updateUI(null) does nothing, so the user
                // stays on the form to retry.
                Toast.makeText(this, "${task.exception?.message}.", Toast.LENGTH_SHORT).show()
                updateUI(null)
            }
        }
    }

    /**
     * 로그인
     */
    private fun handleEmailPassword(id: String, pw: String) {

        auth.signInWithEmailAndPassword(id, pw)
            .addOnCompleteListener { task ->

                if (task.isSuccessful) {
                    updateUI(auth.currentUser)

                } else {
                    task.exception?.printStackTrace()
                    Toast.makeText(this, R.string.message_login_failed, Toast.LENGTH_SHORT).show()
                    updateUI(null)
                }
            }
    }

    /**
     * 유저 데이터를 기반으로 처리
     */
    private fun updateUI(user: FirebaseUser?) {

        // A null user is ignored, which is why the failure paths and a first start without a
        // session leave this screen as it is.
        if (user != null) {
            // The uid is stored before MainActivity starts, so it is already set when that screen
            // opens.
            DBManager.uid = user.uid
            FirebaseAnalytics.getInstance(this).setUserId(user.uid)

            // Start MainActivity
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing removes this screen from the back stack, so back from MainActivity does
            // not return to login.
            finish()
        }
    }

    /**
     * get Layout Id
     */
    override fun getLayoutId(): Int = R.layout.activity_login
}

/*
 * Shared base view model exposing observable error-message text and a progress-visibility flag for
 * subclasses.
 */
package com.dev.shoki.shoki_daily_note.ui.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    var errorMessage = MutableLiveData<String>()

    var progressVisible = MutableLiveData<Boolean>()
}

/*
 * Builds AlertDialogs from a small options block and from a single-choice list of AppSettingOption
 * items. alert runs the caller's block on a fresh AlertOptions and adds only the buttons the block
 * turned on. listAlertFromAppSetting shows the items through ListDialogAdapter and passes the
 * tapped item back. Both functions return the dialog without showing it, so the caller must call
 * show().
 */
package com.dev.shoki.shoki_daily_note.ext

import android.content.Context
import android.content.DialogInterface
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.dev.shoki.shoki_daily_note.ui.vo.AppSettingOption

fun Fragment.alert(message: String, title: String = "", block: AlertOptions.() -> Unit) =
    requireContext().alert(message, title, block)

fun Context.alert(message: String, title: String = "", block: AlertOptions.() -> Unit): AlertDialog {

    val builder = AlertDialog.Builder(this)
        .setMessage(message)
        .setTitle(title)

    // The block runs against the new options before any of its flags or texts are read below.
    val options: AlertOptions = AlertOptions().also(block)

    if (options.isPositive) {
        val positiveText = options.positiveText
        // A null listener still adds the button, and tapping it simply dismisses the dialog.
        val onPositiveListener: ((DialogInterface, Int) -> Unit)? = options.onPositiveListener

        builder.setPositiveButton(positiveText, onPositiveListener)
    }

    if (options.isNegative) {
        val negativeText = options.negativeText
        val onNegativeListener: ((DialogInterface, Int) -> Unit)? = options.onNegativeListener

        builder.setNegativeButton(negativeText, onNegativeListener)
    }

    return builder.create()
}

fun Fragment.listAlertFromAppSetting(
    dataList: List<AppSettingOption>,
    checkedPosition: Int,
    callback: (DialogInterface, AppSettingOption) -> Unit
) = requireContext().listAlertFromAppSetting(dataList, checkedPosition, callback)

fun Context.listAlertFromAppSetting(
    dataList: List<AppSettingOption>,
    checkedPosition: Int,
    callback: (DialogInterface, AppSettingOption) -> Unit
): AlertDialog {
    // checkedPosition goes to both the adapter and the dialog's checked row, and -1 means no row
    // is checked.
    return AlertDialog.Builder(this)
        .setSingleChoiceItems(
            createListDialogAdapter(this, dataList, checkedPosition),
            checkedPosition
        ) { dialogInterface, which ->
            (dialogInterface as AlertDialog).apply {
                val listView = listView
                // which is the tapped row's index. The item is read back from the dialog's own
                // adapter, so it matches the row shown. Tapping a row does not close the dialog,
                // so the callback gets the DialogInterface to dismiss it.
                val option: AppSettingOption =
                    listView.adapter.getItem(which) as AppSettingOption
                callback(dialogInterface, option)
            }
        }
        .create()
}

private fun createListDialogAdapter(
    context: Context,
    dataList: List<AppSettingOption>,
    checkedPosition: Int
): ArrayAdapter<AppSettingOption> = ListDialogAdapter(context, dataList, checkedPosition)

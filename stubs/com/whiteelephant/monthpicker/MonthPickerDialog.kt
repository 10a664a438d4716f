// Stand-in for the month picker library: an AlertDialog with a month picker (0-based) and a
// year picker; its positive button calls the listener with the picked month and year.
package com.whiteelephant.monthpicker

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import java.text.DateFormatSymbols

/**
 * Month and year come from two number pickers, with years fixed to 1900 through 2100 and stretched
 * to take in the starting year; this Builder cannot change those bounds, unlike the library's,
 * which has setMinYear and setMaxYear.
 */
class MonthPickerDialog private constructor(
    context: Context,
    listener: OnDateSetListener,
    year: Int,
    month: Int
) : AlertDialog(context) {

    init {
        val monthPicker = NumberPicker(context).apply {
            minValue = 0
            maxValue = 11
            displayedValues = DateFormatSymbols.getInstance().shortMonths.take(12).toTypedArray()
            value = month
        }
        val yearPicker = NumberPicker(context).apply {
            minValue = minOf(MIN_YEAR, year)
            maxValue = maxOf(MAX_YEAR, year)
            wrapSelectorWheel = false
            value = year
        }
        setView(LinearLayout(context).apply {
            gravity = Gravity.CENTER
            addView(monthPicker)
            addView(yearPicker)
        })
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            listener.onDateSet(monthPicker.value, yearPicker.value)
        }
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> }
    }

    fun interface OnDateSetListener {
        fun onDateSet(selectedMonth: Int, selectedYear: Int)
    }

    class Builder(
        private val context: Context,
        private val listener: OnDateSetListener,
        private var year: Int,
        private var month: Int
    ) {
        fun setActivatedMonth(activatedMonth: Int): Builder = apply { month = activatedMonth }

        fun setActivatedYear(activatedYear: Int): Builder = apply { year = activatedYear }

        fun build(): MonthPickerDialog = MonthPickerDialog(context, listener, year, month)
    }

    private companion object {
        const val MIN_YEAR = 1900
        const val MAX_YEAR = 2100
    }
}

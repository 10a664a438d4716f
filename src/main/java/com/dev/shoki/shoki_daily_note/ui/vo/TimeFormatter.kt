/*
 * Member-less marker annotation; SOURCE retention drops it at compile time.
 */
package com.dev.shoki.shoki_daily_note.ui.vo

@Retention(AnnotationRetention.SOURCE)
annotation class TimeFormatter

/*
 * Marks the key parameter of getAds; the annotation is retained in source only.
 */
package com.dev.shoki.shoki_daily_note.constants

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class AdsType

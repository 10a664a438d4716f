package com.dev.shoki.shoki_daily_note.ext

/**
 * time 내부 클래스 구조 변환
 */
data class TimeConvert(val hour: Int, val minute: Int)

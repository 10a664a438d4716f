/*
 * Collects image-loading options for a caller to read back: the public open methods set each
 * option, while the property setters stay private. Circle, blur and dim can only be switched on,
 * but center crop toggles both ways.
 */
package com.dev.shoki.shoki_daily_note.util

import androidx.annotation.DimenRes

open class ImageLoaderHelper {
    /**
     * JvmName gives Java callers url(), radius(), corner() and isUseHolder() instead of the
     * default getter names.
     */
    @get:JvmName("url")
    var url: String? = ""
        private set
    var isCircle: Boolean = false
        private set
    var isBlur: Boolean = false
        private set
    var isDim: Boolean = false
        private set
    /**
     * A dimension resource id, not a pixel value.
     */
    @DimenRes
    @get:JvmName("radius")
    var radius: Int = 0
        private set
    @get:JvmName("corner")
    var corner: Float = 0f
        private set
    var isCenterCrop = true
        private set
    @get:JvmName("isUseHolder")
    var useHolder: Boolean = true
        private set

    open fun url(url: String?) {
        this.url = url
    }

    open fun circle() {
        this.isCircle = true
    }

    open fun blur() {
        this.isBlur = true
    }

    open fun notCenterCrop() {
        this.isCenterCrop = false
    }

    open fun centerCrop() {
        this.isCenterCrop = true
    }

    open fun dim() {
        this.isDim = true
    }

    open fun corner(corner: Float) {
        this.corner = corner
    }

    open fun radius(@DimenRes radius: Int) {
        this.radius = radius
    }

    open fun notUseHolder() {
        this.useHolder = false
    }
}

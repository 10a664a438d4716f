/*
 * Lets Glide's annotation processor generate the app API with default options.
 */
package com.dev.shoki.shoki_daily_note.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class DailyNoteGlideModule : AppGlideModule()

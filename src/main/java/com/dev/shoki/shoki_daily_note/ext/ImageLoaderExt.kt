/*
 * Loads an image into the view with Glide, set up by a block applied to a fresh ImageLoaderHelper.
 * The helper's flags become a list of bitmap transformations that are applied together. Rounded
 * corners are sized from a dimension resource. The request loads at the source size with the
 * memory cache enabled and cross-fades the image in.
 */
package com.dev.shoki.shoki_daily_note.ext

import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dev.shoki.shoki_daily_note.util.GlideApp
import com.dev.shoki.shoki_daily_note.util.ImageLoaderHelper

fun AppCompatImageView.load(options: ImageLoaderHelper.() -> Unit) {

    var requestOptions = RequestOptions()

    var helper = ImageLoaderHelper()
    options.invoke(helper)
    val transformationList = ArrayList<Transformation<Bitmap>>()

    if (helper.isCenterCrop) transformationList.add(CenterCrop())
    // radius holds a dimension resource id, not pixels, so a value above 0 only means it was set.
    // getDimensionPixelSize converts it to pixels.
    if (helper.radius > 0) {
        var radius = this.context.resources.getDimensionPixelSize(helper.radius)
        transformationList.add(RoundedCorners(radius))
    }
    if (helper.isCircle) transformationList.add(CircleCrop())

    // The transformations run in list order: centre crop, then rounded corners, then circle crop.
    if (transformationList.isNotEmpty()) requestOptions =
        requestOptions.transforms(*transformationList.toTypedArray())

    // Target.SIZE_ORIGINAL loads the image at its source dimensions rather than at the view's
    // size.
    val request = GlideApp.with(this).load(helper.url).override(Target.SIZE_ORIGINAL).skipMemoryCache(false)
    if (helper.isCircle) request.circleCrop()
    if (helper.isCenterCrop) request.centerCrop()

    request.transition(DrawableTransitionOptions.withCrossFade())

    request.apply(
        requestOptions
    ).into(this)
}

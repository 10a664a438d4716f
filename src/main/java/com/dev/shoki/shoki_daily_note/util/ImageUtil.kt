/*
 * Decodes an image file scaled down to about screen size, turns it upright from its EXIF
 * orientation, and saves it as a JPEG in the cache directory. getBitmapFromPath calls resize,
 * which picks a power-of-two sample size, decodes, rotates and writes, then returns the bitmap
 * with the new file's path.
 */
package com.dev.shoki.shoki_daily_note.util

import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.FileOutputStream
import java.io.IOException

object ImageUtil {

    /**
     * Any exception is logged and resize runs once more; if that also throws, the exception
     * reaches the caller.
     */
    fun getBitmapFromPath(activity: Activity, imagePath: String): Pair<Bitmap, String> {
        val bitmapResult = try {
            resize(activity, imagePath)
        } catch (e: Exception) {
            e.printStackTrace()
            resize(activity, imagePath)
        }
        return bitmapResult
    }

    private fun resize(activity: Activity, path: String): Pair<Bitmap, String> {
        return BitmapFactory.Options().run {
            // The file name is a millisecond timestamp under cacheDir, so successive calls write
            // separate files.
            val resizePath = activity.run {
                cacheDir.toString() + "/" + System.currentTimeMillis() + ".jpg"
            }
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
            // calculateSampleSize needs those values.
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, this)
            inSampleSize = calculateSampleSize(this)
            // Reset so that the second decode returns pixels instead of only bounds.
            inJustDecodeBounds = false
            var bitmapReSize: Bitmap = BitmapFactory.decodeFile(path, this)
            try {
                // An unreadable EXIF block gives null, which falls through to 0 degrees.
                val exif = try {
                    ExifInterface(path)
                } catch (e: IOException) {
                    e.printStackTrace(); null
                }
                val orientation = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                val exifDegree = orientation?.let { exifOrientationToDegrees(it) }
                bitmapReSize = rotate(bitmapReSize, (exifDegree
                        ?: 0).toFloat())
                FileOutputStream(resizePath).use {
                    bitmapReSize.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    it.flush()
                }
            } catch (e: OutOfMemoryError) {
            }
            Pair(bitmapReSize, resizePath)
        }
    }

    private fun calculateSampleSize(options: BitmapFactory.Options): Int {
        // 画像を縮小する割合:大きくするほど、画像サイズが小さくなる
        var sampleSize = 1
        val w = Resources.getSystem().displayMetrics.widthPixels //画面の幅
        val h = Resources.getSystem().displayMetrics.heightPixels //画面の高さ

        var outHeight = options.outHeight
        var outWidth = options.outWidth

        // Halves both sides until each fits the screen: a 4000x3000 image on a 1080x1920 screen
        // goes to 2000x1500, then 1000x750, and returns 4.
        while (outWidth > w || outHeight > h) {
            outWidth /= 2
            outHeight /= 2
            sampleSize *= 2
        }
        return sampleSize
    }

    /** 画像を回転  */
    private fun rotate(src: Bitmap, degree: Float): Bitmap {
        // 画像の幅と高さを取得
        val w = src.width
        val h = src.height
        // 回転させるためのmatrix
        val mtx = Matrix()
        // For 90 or 270 degrees the resulting bitmap has its width and height swapped.
        mtx.postRotate(degree)
        // 元の画像と同じ幅と高さで、回転させたBitmapを作る
        return Bitmap.createBitmap(src, 0, 0, w, h, mtx, true)
    }

    private fun exifOrientationToDegrees(exifOrientation: Int): Int {
        // Flipped, transposed and undefined orientations map to 0, leaving the image unturned.
        return when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> {
                90
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                180
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                270
            }
            else -> 0
        }

    }
}

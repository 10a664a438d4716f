// Stand-in for the image picker library: a picked image file, passed back in the result Intent.
package com.nguyenhoanglam.imagepicker.model

import android.os.Parcel
import android.os.Parcelable

class Image(val name: String, val path: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(path)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            override fun createFromParcel(source: Parcel): Image =
                Image(source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}

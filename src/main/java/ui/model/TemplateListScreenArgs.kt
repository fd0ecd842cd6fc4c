/*
 * Carries a category's id, title, width, height and ratio flag to the template list screen as a
 * Parcelable, written and read by hand.
 */
package ui.model

import android.os.Parcel
import android.os.Parcelable

data class TemplateListScreenArgs(
    val categoryId: Long,
    val categoryTitle: String,
    val width: Int,
    val height: Int,
    val maintainRatio: Boolean,
) : Parcelable {
    /**
     * Fields must be read in the order writeToParcel writes them: a long, a string, two ints, then
     * an int for the flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(categoryId)
        parcel.writeString(categoryTitle)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // The flag is stored as 1 or 0, and the reading constructor treats any non-zero int as
        // true.
        parcel.writeInt(if (maintainRatio) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because the Android parcel framework looks up a static field of that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TemplateListScreenArgs> {
        override fun createFromParcel(parcel: Parcel): TemplateListScreenArgs {
            return TemplateListScreenArgs(parcel)
        }

        override fun newArray(size: Int): Array<TemplateListScreenArgs?> {
            return arrayOfNulls(size)
        }
    }

}

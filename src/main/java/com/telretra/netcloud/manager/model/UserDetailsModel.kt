/*
 * Carries five nullable user profile strings through Android Parcels; writeToParcel and Creator
 * must handle the fields in the same order.
 */
package com.telretra.netcloud.manager.model

import android.os.Parcel
import android.os.Parcelable

data class UserDetailsModel(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val role: String?,
    val subAccount: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back by position, so
     * reordering either side silently swaps values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(role)
        out.writeString(subAccount)
    }

    class Creator : Parcelable.Creator<UserDetailsModel> {
        override fun createFromParcel(parcel: Parcel) = UserDetailsModel(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserDetailsModel>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDetailsModel> = Creator()
    }

}

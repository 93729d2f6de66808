/*
 * Parcelable, Gson-mapped pair of nullable audiobook prices read from the audiobook_mp3 and
 * audiobook_mp3_credit keys.
 */
package cz.obdazo.app.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(
    @SerializedName(value = "audiobook_mp3")
    val audiobookMp3: Double?,

    @SerializedName(value = "audiobook_mp3_credit")
    val audiobookMp3Credit: Double?
) : Parcelable

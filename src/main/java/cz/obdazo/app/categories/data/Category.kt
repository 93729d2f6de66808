/*
 * Shop category whose title and url keep those JSON names under Gson.
 */
package cz.obdazo.app.categories.data

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
)

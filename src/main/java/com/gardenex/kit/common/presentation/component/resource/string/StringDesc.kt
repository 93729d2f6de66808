/*
 * Describes text as a string resource id, format arguments, or both, and turns it into a String
 * given a Context; asString takes that Context from the current composition.
 */
package com.gardenex.kit.common.presentation.component.resource.string

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

open class StringDesc(
    @StringRes private val resId: Int = -1,
    private vararg val args: Any
) {

    /**
     * Returns string contained by this description.
     */
    @Composable
    fun asString(): String {
        return resolve(LocalContext.current)
    }

    /**
     * Returns string contained by this description.
     */
    open fun resolve(context: Context): String {
        // The value -1 means no resource. With an id and arguments, the resource is formatted.
        // With only an id, it is read as is. Otherwise the arguments are joined by spaces, e.g.
        // args 1 and "a" give "1 a".
        return if (resId != -1 && args.isNotEmpty()) {
            context.getString(resId, *args)
        } else {
            if (resId != -1) {
                context.getString(resId)
            } else {
                args.joinToString(separator = " ") { arg ->
                    arg.toString()
                }
            }
        }
    }

    companion object {
        /**
         * Gets {@link String} description from string resource.
         */
        @JvmStatic
        fun fromResource(@StringRes resId: Int): StringDesc {
            return StringDesc(resId)
        }

        /**
         * Gets {@link String} description from text.
         */
        @JvmStatic
        fun fromText(text: String): StringDesc {
            return StringDesc(args = *arrayOf<Any>(text))
        }

        val EMPTY = StringDesc()
    }
}

/*
 * Subclasses StringDesc and overrides resolve, so the base resource and argument lookup never
 * runs.
 */
package com.gardenex.kit.common.presentation.component.resource.string

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("ResourceType")
class PluralStringDesc : StringDesc() {

    override fun resolve(context: Context): String {
        throw NullPointerException()
    }
}

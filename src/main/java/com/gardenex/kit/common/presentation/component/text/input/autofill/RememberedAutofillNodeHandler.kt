/*
 * Drives autofill for one Compose AutofillNode hosted in an Android View. autofillModifier stores
 * the node's window bounds after each layout, and requestAutofill passes those bounds to the
 * platform AutofillManager once per armed flag, throwing if no bounds are stored yet. The other
 * two calls go through Compose Autofill and do nothing when it is null.
 */
package com.gardenex.kit.common.presentation.component.text.input.autofill

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.autofill.AutofillManager

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * requestPending is a flag owned by the caller; setting it to true arms the next requestAutofill
 * call.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class RememberedAutofillNodeHandler(
    context: Context,
    private val view: View,
    private val autofillNode: AutofillNode,
    private val requestPending: Ref.BooleanRef,
    private val autofill: Autofill?,
) : AutofillNodeHandler {

    private val autofillManager = context.applicationContext.getSystemService(
        AutofillManager::class.java
    )

    override fun requestAutofill() {
        // for first request
        if (requestPending.element) {
            // Cleared before the platform call, so a request that throws still consumes the flag.
            requestPending.element = false

            autofillManager?.requestAutofill(
                view,
                autofillNode.id,
                with(autofillNode.boundingBox ?: throw IllegalStateException(
                    "BoundingBox is not provided yet")) {
                    // Float window bounds round to the nearest pixel, so a left edge of 10.6
                    // becomes 11.
                    Rect(left.roundToInt(), top.roundToInt(), right.roundToInt(), bottom.roundToInt())
                }
            )
        }
    }

    override fun requestAutofillForNode() {
        autofill?.requestAutofillForNode(autofillNode = autofillNode)
    }

    fun Modifier.Companion.autofillModifier(): Modifier {
        return Modifier.onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
    }

    override fun cancel() {
        autofill?.cancelAutofillForNode(autofillNode = autofillNode)
    }
}

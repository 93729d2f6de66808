package com.gardenex.kit.common.presentation.component.text.input.autofill

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import kotlin.jvm.internal.Ref

/**
 * Remembers the autofill handler of a text field accepting [autofillTypes]. Its node is added to
 * the autofill tree, and a filled value reaches [onFill] with the cursor after the text. The first
 * autofill request of the handler goes to the autofill manager.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun rememberAutofillNodeHandler(
    autofillTypes: List<AutofillType>,
    onFill: (TextFieldValue) -> Unit,
): RememberedAutofillNodeHandler {
    val context = LocalContext.current
    val view = LocalView.current
    val autofill = LocalAutofill.current
    val autofillTree = LocalAutofillTree.current
    val currentOnFill by rememberUpdatedState(onFill)

    val autofillNode = remember(autofillTypes, autofillTree) {
        AutofillNode(
            autofillTypes = autofillTypes,
            onFill = { text -> currentOnFill(TextFieldValue(text, TextRange(text.length))) },
        ).also { autofillTree += it }
    }
    val requestPending = remember { Ref.BooleanRef().apply { element = true } }

    return remember(autofillNode, autofill, view) {
        RememberedAutofillNodeHandler(context, view, autofillNode, requestPending, autofill)
    }
}

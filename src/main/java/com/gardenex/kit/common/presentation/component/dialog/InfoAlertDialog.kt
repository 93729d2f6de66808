/*
 * Builds the dialog from AlertDialogWindow, filling its message slot with the text and its buttons
 * slot with a confirm action.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

/**
 * Shows an informative alert dialog.
 */
@Composable
fun InfoAlertDialog(
    text: StringDesc,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = onConfirm
) {
    // Since onDismiss defaults to onConfirm, dismissing acts like confirming unless the caller
    // passes a separate handler.
    AlertDialogWindow(
        modifier = modifier,
        message = {
            AlertDialogMessage(text)
        },
        buttons = {
            AlertDialogButtons(
                onConfirm = onConfirm
            )
        },
        onDismiss = onDismiss
    )
}

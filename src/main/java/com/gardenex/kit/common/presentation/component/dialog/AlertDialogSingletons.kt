/*
 * Holds composable slot lambdas and the @Preview functions that pass them into AlertDialog and
 * AlertDialogWindow, so the title, message and buttons slots can be viewed in the IDE in several
 * combinations. The lambdas are vals of a private object, so previews share the same instances
 * rather than redeclaring them.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.vodafone.galerie.R

private object AlertDialogSingletons {
    /**
     * Renders buttons with every default argument; unlike alertDialogWithCancelButton, no cancel
     * text is passed.
     */
    val plainAlertDialogContent: @Composable () -> Unit = { AlertDialogButtons() }

    /**
     * Same content as plainAlertDialogContent; only its use as the buttons slot below differs.
     */
    val alertDialogWithTitle: @Composable () -> Unit = { AlertDialogButtons() }

    val alertDialogWithCancelButton: @Composable () -> Unit = {
        AlertDialogButtons(
            cancelText = StringDesc.fromResource(R.string.cancel)
        )
    }

    /**
     * The value is fixed and the change callback is a no-op, so the field stays empty even when
     * typed into.
     */
    val alertDialogWithTextField: @Composable () -> Unit = {
        OutlinedTextField(
            value = "",
            onValueChange = { }
        )
    }

    /**
     * Renders only a title from the alert string resource and is used as the title slot.
     */
    val alertDialogWithCancel: @Composable () -> Unit = {
        AlertDialogTitle(StringDesc.fromResource(R.string.alert))
    }

    val textFieldAlertDialogWithValue: @Composable () -> Unit = {
        OutlinedTextField(
            value = "",
            onValueChange = { }
        )
    }

    @Preview
    @Composable
    private fun previewAlertDialog() {
        AlertDialog(
            title = StringDesc.fromText("Ups"),
            message = StringDesc.fromText("Something went wrong :/")
        )
    }

    @Preview
    @Composable
    private fun previewAlertDialogWindowWithTitle() {
        AlertDialogWindow(
            message = alertDialogWithTextField,
            buttons = alertDialogWithTitle
        )
    }

    @Preview
    @Composable
    private fun previewAlertDialogWindowWithCancel() {
        // Only the title slot is set; message and buttons keep AlertDialogWindow defaults.
        AlertDialogWindow(title = alertDialogWithCancel)
    }

    @Preview
    @Composable
    private fun previewAlertDialogWindowWithTextField() {
        AlertDialogWindow(
            message = textFieldAlertDialogWithValue,
            buttons = alertDialogWithCancelButton
        )
    }
}

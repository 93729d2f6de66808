/*
 * Builds a themed modal alert dialog in Jetpack Compose. AlertDialog turns its title and message
 * StringDesc values into text slots and hands them, with a buttons slot, to AlertDialogWindow.
 * AlertDialogWindow places a Card inside a Dialog and stacks whichever slots are given in a
 * Column: title, then message, then buttons. AlertDialogButtons lays out an end-aligned row of
 * text buttons, each shown only when its label is non-null. Every styling default is read from
 * ExtendedMaterialTheme, and callers can override it per dialog.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.gardenex.kit.common.presentation.component.ThemeSpacer
import com.gardenex.kit.common.presentation.component.ThemeSpacerAlt
import com.gardenex.kit.common.presentation.component.button.TextButton
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.vodafone.galerie.R

/**
 * Always passes both title and message slots to the window, so both are shown. The title defaults
 * to the alert string resource. The buttons default to a single OK button whose click does
 * nothing, so closing the dialog then rests on onDismiss or on buttons the caller supplies.
 */
@Composable
fun AlertDialog(
    message: StringDesc,
    modifier: Modifier = Modifier,
    shape: Shape = ExtendedMaterialTheme.shapes.medium,
    border: BorderStroke? = ExtendedMaterialTheme.borders.dialog,
    containerColor: Color = ExtendedMaterialTheme.colors.dialog,
    contentPadding: PaddingValues = PaddingValues(
        start = ExtendedMaterialTheme.spacing.medium,
        top = ExtendedMaterialTheme.spacing.medium,
        end = ExtendedMaterialTheme.spacing.medium,
        bottom = ExtendedMaterialTheme.spacing.small
    ),
    properties: DialogProperties = DialogProperties(),
    title: StringDesc = StringDesc.fromResource(R.string.alert),
    buttons: @Composable () -> Unit = { AlertDialogButtons() },
    onDismiss: () -> Unit = {}
) {
    AlertDialogWindow(
        modifier = modifier,
        shape = shape,
        border = border,
        containerColor = containerColor,
        contentPadding = contentPadding,
        properties = properties,
        title = {
            AlertDialogTitle(title)
        },
        message = {
            AlertDialogMessage(message)
        },
        buttons = buttons,
        onDismiss = onDismiss
    )
}

@Composable
fun AlertDialogWindow(
    modifier: Modifier = Modifier,
    shape: Shape = ExtendedMaterialTheme.shapes.medium,
    border: BorderStroke? = ExtendedMaterialTheme.borders.dialog,
    containerColor: Color = ExtendedMaterialTheme.colors.dialog,
    contentPadding: PaddingValues = PaddingValues(
        start = ExtendedMaterialTheme.spacing.medium,
        top = ExtendedMaterialTheme.spacing.medium,
        end = ExtendedMaterialTheme.spacing.medium,
        bottom = ExtendedMaterialTheme.spacing.small
    ),
    properties: DialogProperties = DialogProperties(),
    title: @Composable (() -> Unit)? = null,
    message: @Composable (() -> Unit)? = null,
    buttons: @Composable (() -> Unit)? = null,
    onDismiss: () -> Unit = {}
) {
    // Dialog calls onDismissRequest on back press or an outside tap, as the properties allow. It
    // does not hide itself: the dialog stays on screen until the caller stops composing it.
    Dialog(
        onDismissRequest = onDismiss,
        properties = properties
    ) {
        Card(
            modifier = modifier,
            shape = shape,
            backgroundColor = containerColor,
            border = border
        ) {
            // The padding is applied after fillMaxWidth, so the content is inset inside the full
            // card width. With the defaults the bottom inset is the smaller spacing, which leaves
            // less space below the button row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The spacer is added only together with a title, so a dialog without a title
                // starts its message right at the top padding.
                if (title != null) {
                    title()
                    ThemeSpacer()
                }

                message?.invoke()

                // Space between message and buttons only when both are shown
                if (buttons != null && message != null) {
                    ThemeSpacerAlt()
                }

                buttons?.invoke()
            }
        }
    }
}

/**
 * The cancel button comes before the confirm button, and both are pushed to the end of the row.
 * With the defaults only the OK button is shown. If both labels are null, the row is empty.
 */
@Composable
fun AlertDialogButtons(
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
    cancelText: StringDesc? = null,
    confirmText: StringDesc? = StringDesc.fromResource(R.string.ok)
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (cancelText != null) {
            TextButton(
                text = cancelText,
                onClick = onCancel
            )
        }

        if (confirmText != null) {
            TextButton(
                text = confirmText,
                onClick = onConfirm
            )
        }
    }
}

@Composable
fun AlertDialogMessage(
    text: StringDesc
) {
    // The text fills the width, so a long message wraps inside the padded column instead of sizing
    // the card to the text.
    Text(
        text = text.asString(),
        modifier = Modifier.fillMaxWidth(),
        style = ExtendedMaterialTheme.typography.body
    )
}

@Composable
fun AlertDialogTitle(
    text: StringDesc,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied before fillMaxWidth, so anything it sets takes effect
    // first.
    Text(
        text = text.asString(),
        modifier = modifier.fillMaxWidth(),
        style = ExtendedMaterialTheme.typography.title
    )
}

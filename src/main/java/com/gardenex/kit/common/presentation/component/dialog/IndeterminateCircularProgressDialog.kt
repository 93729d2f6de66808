/*
 * Shows a modal dialog with an endlessly spinning progress indicator beside a short message, for
 * waits with no known end. AlertDialogWindow supplies the window and dismissal, and only a message
 * slot is filled here.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.vodafone.galerie.R

@Composable
fun IndeterminateCircularProgressDialog(
    modifier: Modifier = Modifier,
    text: StringDesc = StringDesc.fromResource(R.string.please_wait),
    onCancel: () -> Unit = {}
) {
    // Read once and reused for all four sides of the content padding, so the dialog keeps equal
    // margins.
    val spacing = ExtendedMaterialTheme.spacing
    // No buttons slot is passed, so any dismissal AlertDialogWindow reports goes to onCancel,
    // which by default does nothing.
    AlertDialogWindow(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = spacing.extraLarge,
            bottom = spacing.extraLarge,
            start = spacing.extraLarge,
            end = spacing.extraLarge,
        ),
        message = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Fixed 34dp size with a 3dp stroke in the theme's primary colour.
                CircularProgressIndicator(
                    modifier = Modifier.size(34.dp),
                    color = ExtendedMaterialTheme.colors.primary,
                    strokeWidth = 3.dp,
                    strokeCap = StrokeCap.Butt
                )

                // The message is resolved when composed, and its start padding keeps it apart from
                // the spinner.
                Text(
                    modifier = Modifier.padding(start = ExtendedMaterialTheme.spacing.large),
                    text = text.asString(),
                    style = ExtendedMaterialTheme.typography.body,
                )
            }
        },
        onDismiss = onCancel
    )
}

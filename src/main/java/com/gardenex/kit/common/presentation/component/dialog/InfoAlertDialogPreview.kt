/*
 * Previews InfoAlertDialog with fixed literal text; onConfirm is a no-op, so confirming in an
 * interactive preview does nothing.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

@Preview
@Composable
private fun InfoAlertDialogPreview() {
    InfoAlertDialog(
        text = StringDesc.fromText("Info text"),
        onConfirm = { }
    )
}

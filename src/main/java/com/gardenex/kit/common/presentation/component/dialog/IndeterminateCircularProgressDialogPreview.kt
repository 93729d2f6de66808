/*
 * Shows IndeterminateCircularProgressDialog with default arguments in an IDE preview, without
 * running the app.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun IndeterminateCircularProgressDialogPreview() {
    IndeterminateCircularProgressDialog()
}

package com.gardenex.kit.common.presentation.component.text.input

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

// Composable content that renders an OutlinedTextField with the captured arguments
@Suppress("FunctionName")
internal fun OutlinedTextFieldContent(
    value: TextFieldValue,
    modifier: Modifier,
    fieldModifier: Modifier,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChange: (Boolean) -> Unit,
    uiState: TextFieldUiState,
    shape: Shape,
    colors: TextFieldColors,
    label: StringDesc?,
    backgroundColor: Color,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    minLines: Int,
    maxLines: Int,
    supportingTexts: List<StringDesc>,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
): @Composable () -> Unit = {
    OutlinedTextField(
        value = value,
        modifier = modifier,
        fieldModifier = fieldModifier,
        onValueChange = onValueChange,
        onFocusChange = onFocusChange,
        uiState = uiState,
        shape = shape,
        colors = colors,
        label = label,
        backgroundColor = backgroundColor,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        minLines = minLines,
        maxLines = maxLines,
        supportingTexts = supportingTexts,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

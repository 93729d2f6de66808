package com.gardenex.kit.common.presentation.component.text.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgress
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.component.text.input.autofill.rememberAutofillNodeHandler
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.vodafone.galerie.R

@Composable
fun SupportingText(
    text: StringDesc,
) {
    // This text is always error-colored, even when shown for other content, and is indented by the
    // theme's start and top spacing.
    Text(
        text = text.asString(),
        modifier = Modifier.padding(
            start = ExtendedMaterialTheme.spacing.start,
            top = ExtendedMaterialTheme.spacing.top,
        ),
        color = ExtendedMaterialTheme.colors.error,
        style = ExtendedMaterialTheme.typography.caption,
    )
}

// Kit custom extension of the Material Design [OutlinedTextField]. It encapsulates error support from the [TextFieldUiState].
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OutlinedTextField(
    // The input [TextFieldValue] to be shown
    value: TextFieldValue,
    // The modifier for the entire field
    modifier: Modifier = Modifier,
    // The modifier for the field
    fieldModifier: Modifier = Modifier,
    // Lambda that is called when a new [TextFieldValue] is provided.
    onValueChange: (TextFieldValue) -> Unit = { },
    // Called when the value changes in response to requests from the autofill framework.
    onFill: (TextFieldValue) -> Unit = onValueChange,
    // Determines current UI state for error [StringDesc] and display loading indicator.
    uiState: TextFieldUiState = TextFieldUiState.Default,
    // The shape of the input field container
    shape: Shape = RoundedCornerShape(4.dp),
    // [TextField] colors
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        focusedBorderColor = ExtendedMaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
    ),
    // Instructional label displayed upper the input field, colored as an error if [uiState] is set to [TextFieldUiState.Error]
    supportingText: StringDesc? = null,
    // Color of the label while [uiState] is not [TextFieldUiState.Error]
    backgroundColor: Color = ExtendedMaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
    // The optional leading icon to be displayed at the beginning of the input field container.
    leadingIcon: @Composable (() -> Unit)? = null,
    // The optional trailing icon to be displayed at the end of the input field container. This can be replaced by loading indicator
    trailingIcon: @Composable (() -> Unit)? = null,
    // The maximum number of lines for the text field
    maxLines: Int = Int.MAX_VALUE,
    // The minimum number of lines for the text field
    minLines: Int = 1,
    // Autofill types
    autofillTypes: List<AutofillType> = listOf(),
    // The keyboard configuration for the input field
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    // The actions to be triggered when a specific IME action is received, such as Done or Next.
    keyboardActions: KeyboardActions = KeyboardActions(),
) {

    // With an empty autofillTypes list no handler is remembered, so the field gets no autofill
    // node and onFill is never called.
    val autofillHandler = if (autofillTypes.isNotEmpty()) {
        rememberAutofillNodeHandler(autofillTypes, onFill = onFill)
    } else {
        null
    }

    // The autofill modifier is paired with a focus listener so the handler hears of every focus
    // change of this field.
    val fieldModifierWithAutofill = if (autofillHandler != null) {
        with(autofillHandler) { Modifier.autofillModifier() }
            .then(
                Modifier.onFocusChanged { focusState ->
                    if (focusState.isFocused) autofillHandler.requestAutofillForNode() else autofillHandler.cancel()
                }
            )
    } else {
        // Plain Modifier keeps fieldModifier unchanged when there is no autofill.
        Modifier
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fully qualified so this calls the Material field; the unqualified name resolves to this
        // wrapper and would recurse. Every edit is forwarded first, then any pending autofill is
        // cancelled. The Error and Loading states replace the caller's trailingIcon, which is
        // shown only in Default. singleLine stays false so maxLines and minLines take effect.
        androidx.compose.material.OutlinedTextField(
            value = value,
            modifier = fieldModifier.then(fieldModifierWithAutofill),
            onValueChange = {
                onValueChange(it)
                autofillHandler?.cancel()
            },
            label = supportingText?.let {
                {
                    // The label turns error-colored only in the Error state; otherwise it uses
                    // backgroundColor.
                    Text(
                        text = it.asString(),
                        color = if (uiState is TextFieldUiState.Error) ExtendedMaterialTheme.colors.error else backgroundColor,
                    )
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = when (uiState) {
                is TextFieldUiState.Error -> {
                    { ErrorIcon() }
                }

                is TextFieldUiState.Loading -> {
                    { LoadingIndicator() }
                }

                is TextFieldUiState.Default -> trailingIcon
            },
            isError = uiState is TextFieldUiState.Error,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = false,
            maxLines = maxLines,
            minLines = minLines,
            shape = shape,
            colors = colors,
        )

        // The error message is shown under the field only in the Error state. It is separate from
        // the label, so both can show at once.
        if (uiState is TextFieldUiState.Error) {
            SupportingText(uiState.text)
        }
    }
}

@Composable
fun ErrorIcon() {
    // The content description comes from a string resource, so screen readers announce the error
    // and not only the red icon.
    Icon(
        painter = ImageDesc.fromResource(id = R.drawable.ic_alert_circle_filled_red_24dp).painter(),
        contentDescription = StringDesc.fromResource(resId = R.string.error_occurred_text).asString(),
        modifier = Modifier.size(24.dp),
        tint = ExtendedMaterialTheme.colors.error,
    )
}

@Composable
fun LoadingIndicator() {
    // Shown in place of the trailing icon while the state is Loading.
    IndeterminateCircularProgress()
}

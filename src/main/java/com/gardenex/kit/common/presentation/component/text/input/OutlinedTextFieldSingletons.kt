/*
 * Holds ready-made composable lambdas that each render an OutlinedTextField in one fixed sample
 * state: empty, empty with the supporting text "Label", filled with "1234567890", filled with that
 * label, in an error state and in a loading state. Every field paints the theme background with a
 * rectangular shape. Two further lambdas emit only an ErrorIcon or a LoadingIndicator. Because
 * they are vals on an object, each lambda is built once, and every caller gets the same instance.
 */
package com.gardenex.kit.common.presentation.component.text.input

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.TextFieldValue

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.vodafone.galerie.R

/**
 * Singletons of [OutlinedTextField] lambdas used to optimize re-composition.
 */
@Suppress("MemberVisibilityCanBePrivate")
@OptIn(ExperimentalComposeUiApi::class)
object OutlinedTextFieldSingletons {

    //******************************************** COMPOSABLES *********************************************************

    val textFieldPlain: @Composable () -> Unit = {
        OutlinedTextField(
            value = TextFieldValue(),
            modifier = Modifier.background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
        )
    }

    /**
     * Same as textFieldPlain plus a literal supporting text, so it shows the label on an empty
     * value.
     */
    val textFieldLabel: @Composable () -> Unit = {
        OutlinedTextField(
            value = TextFieldValue(),
            modifier = Modifier.background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
            supportingText = StringDesc.fromText("Label"),
        )
    }

    /**
     * Only the text is given, so TextFieldValue keeps its default selection at index zero, which
     * puts the cursor before the first digit.
     */
    val textFieldValue: @Composable () -> Unit = {
        OutlinedTextField(
            value = TextFieldValue(text = "1234567890"),
            modifier = Modifier.background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
        )
    }

    /**
     * Combines the filled value of textFieldValue with the label of textFieldLabel.
     */
    val textFieldValueLabel: @Composable () -> Unit = {
        OutlinedTextField(
            value = TextFieldValue(text = "1234567890"),
            modifier = Modifier.background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
            supportingText = StringDesc.fromText("Label"),
        )
    }

    /**
     * The error message comes from a string resource through StringDesc.fromResource, while the
     * supporting text stays a literal.
     */
    val textFieldErrorLabel: @Composable () -> Unit = {
        OutlinedTextField(
            value = TextFieldValue(text = "1234567890"),
            modifier = Modifier.background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
            uiState = TextFieldUiState.Error(StringDesc.fromResource(R.string.error_occurred_text)),
            supportingText = StringDesc.fromText("Label"),
        )
    }

    /**
     * Loading needs no payload, unlike Error, so the same TextFieldUiState.Loading value is passed
     * in.
     */
    val textFieldLoadingLabel: @Composable () -> Unit = {
        OutlinedTextField(
            value = TextFieldValue(text = "1234567890"),
            modifier = Modifier.background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
            uiState = TextFieldUiState.Loading,
            supportingText = StringDesc.fromText("Label"),
        )
    }

    //******************************************** LAMBDAS *********************************************************

    val emptyFieldLambda: @Composable () -> Unit = {
        ErrorIcon()
    }

    /**
     * Like emptyFieldLambda, this takes no arguments and is created once.
     */
    val errorFieldLambda: @Composable () -> Unit = {
        LoadingIndicator()
    }
}

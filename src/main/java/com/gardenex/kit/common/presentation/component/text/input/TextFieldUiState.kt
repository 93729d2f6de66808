package com.gardenex.kit.common.presentation.component.text.input

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

// Represents different UI states for a TextField.
sealed interface TextFieldUiState {

    // State indicating the default state of the TextField.
    data object Default : TextFieldUiState

    // State indicating that the TextField is in an error state.
    data class Error(val text: StringDesc) : TextFieldUiState

    // State indicating that the TextField is in a loading state.
    data object Loading : TextFieldUiState
}

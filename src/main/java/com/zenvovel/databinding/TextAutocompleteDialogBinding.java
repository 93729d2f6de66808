package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the text_autocomplete_dialog layout; it declares no members.
 */
public final class TextAutocompleteDialogBinding implements ViewBinding {

}

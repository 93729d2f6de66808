package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the selection_panel layout; it declares no members.
 */
public final class SelectionPanelBinding implements ViewBinding {

}

package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the plugin_item layout; it declares no members.
 */
public final class PluginItemBinding implements ViewBinding {

}

package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the toc layout; it declares no members.
 */
public final class TocBinding implements ViewBinding {

}

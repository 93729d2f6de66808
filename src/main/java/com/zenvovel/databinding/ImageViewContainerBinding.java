package com.zenvovel.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding named after the image_view_container layout; it declares no members.
 */
public final class ImageViewContainerBinding implements ViewBinding {

}

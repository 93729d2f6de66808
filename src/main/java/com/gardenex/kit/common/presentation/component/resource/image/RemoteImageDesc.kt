package com.gardenex.kit.common.presentation.component.resource.image

/**
 * Description of an image loaded from [url]. An explicit [model] is loaded instead of the URL.
 * Locally, as in previews, it paints nothing.
 *
 * @property url address of the image
 * @property model model an image loader loads instead of [url], if any
 */
class RemoteImageDesc(
    val url: String?,
    override val model: Any? = null,
) : ImageDesc(NO_RESOURCE, null)

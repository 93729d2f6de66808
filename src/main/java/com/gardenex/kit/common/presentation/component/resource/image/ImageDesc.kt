package com.gardenex.kit.common.presentation.component.resource.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource

/**
 * Description of an image: a drawable resource or an image vector. An id of [NO_RESOURCE] and no
 * vector describe no image, which paints nothing.
 */
open class ImageDesc protected constructor(
    @DrawableRes private val id: Int,
    private val vector: ImageVector?,
) {

    /**
     * Image of the drawable resource [id].
     */
    constructor(@DrawableRes id: Int) : this(id, null)

    /**
     * Model an image loader loads this image from: the drawable resource id, or null when the
     * image is not a resource.
     */
    open val model: Any?
        get() = id.takeIf { it != NO_RESOURCE }

    /**
     * Returns painter drawing this image.
     */
    @Composable
    open fun painter(): Painter = when {
        vector != null -> rememberVectorPainter(vector)
        id != NO_RESOURCE -> painterResource(id)
        else -> remember { ColorPainter(Color.Transparent) }
    }

    companion object {

        /**
         * Resource id standing for no resource.
         */
        const val NO_RESOURCE = -1

        /**
         * Gets image description of the drawable resource [id].
         */
        @JvmStatic
        fun fromResource(@DrawableRes id: Int): ImageDesc = ImageDesc(id)

        /**
         * Gets image description of the image [vector].
         */
        @JvmStatic
        fun fromIcon(vector: ImageVector): ImageDesc = ImageDesc(NO_RESOURCE, vector)
    }
}

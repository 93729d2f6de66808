/*
 * Renders an ImageDesc in Compose, choosing the drawing path from the inspection flag. Inside
 * tools such as previews it draws the description's painter with the foundation Image. Otherwise
 * it hands a model to Glide's composable, together with the placeholders, transition and request
 * transform. A remote description gets its model from a fixed fallback chain. The file-level
 * opt-in permits calls into the experimental Glide Compose API.
 */
@file:OptIn(ExperimentalGlideComposeApi::class)

package com.gardenex.kit.common.presentation.component.image

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.core.net.toUri
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.Placeholder
import com.bumptech.glide.integration.compose.Transition
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc

/**
 * A wrapper for [com.bumptech.glide.integration.compose.GlideImage] that can also be used
 * with built-in resources.
 *
 * @see [com.bumptech.glide.integration.compose.GlideImage]
 */
@Composable
public fun GlideImage(
    image: ImageDesc,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    placeholder: Placeholder? = null,
    fallbackPlaceholder: Placeholder? = null,
    transitionFactory: Transition.Factory? = null,
    requestBuilderTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it }
) {
    // LocalInspectionMode is true while Compose tooling renders the UI, so no Glide request is
    // made there and the painter is drawn directly.
    if (LocalInspectionMode.current) {
        // Only the shared visual parameters are passed here, so placeholder, fallbackPlaceholder,
        // transitionFactory and requestBuilderTransform have no effect in this branch.
        Image(
            painter = image.painter(),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
        )
    } else {
        // The qualified name selects Glide's composable rather than this same-named wrapper. Here
        // placeholder maps to loading and fallbackPlaceholder maps to failure.
        com.bumptech.glide.integration.compose.GlideImage(
            model = if (image is RemoteImageDesc) {
                // The explicit model wins over the url. With model null and a url set, the parsed
                // url is used. With both null, Uri.EMPTY is used, so Glide never receives a null
                // model.
                image.model ?: (image.url?.toUri() ?: Uri.EMPTY)
            } else {
                // A local image is loaded from its own model.
                image.model
            },
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            loading = placeholder,
            failure = fallbackPlaceholder,
            transition = transitionFactory,
            requestBuilderTransform = requestBuilderTransform
        )
    }
}

/*
 * Builds an Android ComposeView that shows the track list container inside the branded extended
 * theme, so the screen can be placed in a view-based host.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.gardenex.kit.common.presentation.theme.ProvideExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.branding.Branding

fun audiobookTrackListFragmentComposeView(
    context: Context,
    branding: Branding,
): ComposeView {
    return ComposeView(context).apply {
        // Dispose the Composition when the view's LifecycleOwner is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            // The theme wraps the container, so ExtendedMaterialTheme values inside the screen
            // resolve for the given branding.
            ProvideExtendedMaterialTheme(branding = branding) {
                AudiobookTrackListScreenContainer(null)
            }
        }
    }
}

/*
 * Shows a classic cast button view inside Compose; the view is built and filled with its layout
 * once, then passed to the caller for setup.
 */
package com.gardenex.audiobooks.player.presentation.component.button

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.gardenex.audiobooks.player.presentation.view.button.AudiobookPlayerCastButtonView
import cz.vodafone.galerie.R

@Composable
fun AudiobookPlayerCastButton(
    setUpCastButton: (View) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The update block can run again on recomposition, so setUpCastButton may be called
    // repeatedly.
    AndroidView(
        factory = { context ->
            AudiobookPlayerCastButtonView(context, null, 0).apply {
                View.inflate(context, R.layout.layout_audiobook_player_cast_button, this)
            }
        },
        modifier = modifier,
        update = { cast -> setUpCastButton(cast) },
    )
}

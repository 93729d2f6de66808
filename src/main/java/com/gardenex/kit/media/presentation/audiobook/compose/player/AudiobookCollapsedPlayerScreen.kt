/*
 * Draws the collapsed audiobook player as one fixed-height row: an optional cover, the title and
 * subtitle, compact playback controls and a close button. The composable keeps no state of its
 * own. All displayed data comes from the passed UI state, and user taps leave as
 * AudiobookCollapsedPlayerScreenAction values through actionHandler. The playback controls get
 * provider and listener unchanged, so playback commands do not go through actionHandler.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.presentation.component.control.AudiobookPlayerControls
import com.gardenex.audiobooks.player.presentation.view.control.listener.AudiobookControlButtonOnClickListener
import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.provider.MinimumTouchTargetEnforcement
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.player.action.AudiobookCollapsedPlayerScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.cover.CoverImage
import com.gardenex.kit.media.presentation.audiobook.compose.player.component.info.AudiobookPlayerMediaInfo
import com.gardenex.kit.media.presentation.audiobook.compose.player.state.AudiobookCollapsedPlayerScreenUiState

import cz.vodafone.galerie.R

/**
 * The caller supplies the state and handles the actions. A null listener is passed to the controls
 * as is.
 */
@Composable
fun AudiobookCollapsedPlayerScreen(
    state: AudiobookCollapsedPlayerScreenUiState,
    actionHandler: (AudiobookCollapsedPlayerScreenAction) -> Unit,
    provider: AudiobookPlayerMediaControllerProvider,
    modifier: Modifier = Modifier,
    listener: AudiobookControlButtonOnClickListener? = null
) {
    // The row height comes from a dimension resource, so the cover and controls size themselves to
    // it. The row-wide click reports ScreenClick for taps that the clickable children below do not
    // consume.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.audiobook_collapsed_player_height))
            .clickable { actionHandler(AudiobookCollapsedPlayerScreenAction.ScreenClick) }
    ) {
        // With no cover in the state, the image is skipped and the info text starts at the row's
        // leading edge. The square is the full row height, and the 8dp padding insets the picture
        // inside it.
        state.coverImage?.let { cover ->
            CoverImage(
                desc = cover,
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1F)
                    .padding(8.dp)
            )
        }

        // A weight of 1 with fill gives the text all the width left after the cover, controls and
        // close button are measured. A long title is therefore cut with an ellipsis rather than
        // pushing the buttons off screen, and marquee scrolling stays off.
        AudiobookPlayerMediaInfo(
            state = state.info,
            titleStyle = ExtendedMaterialTheme.typography.itemTitle,
            subtitleStyle = ExtendedMaterialTheme.typography.itemSubtitle,
            modifier = Modifier.weight(1F, true),
            marquee = false,
            overflow = TextOverflow.Ellipsis
        )

        // The compact variant of the controls is stretched to the row height.
        AudiobookPlayerControls(
            mediaControllerProvider = provider,
            compact = true,
            listener = listener,
            modifier = Modifier.fillMaxHeight()
        )

        MinimumTouchTargetEnforcement {
            // The close icon uses onBackground at 30% alpha. Its start padding is 6dp and its end
            // padding is 12dp.
            iconButton(
                icon = ImageDesc.fromResource(R.drawable.ic_cancel_white_24dp),
                contentDescription = StringDesc.fromResource(R.string.close),
                onClick = { actionHandler(AudiobookCollapsedPlayerScreenAction.CloseButtonClick) },
                color = ExtendedMaterialTheme.colors.onBackground.copy(alpha = 0.3F),
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 6.dp, end = 12.dp)
            )
        }
    }
}

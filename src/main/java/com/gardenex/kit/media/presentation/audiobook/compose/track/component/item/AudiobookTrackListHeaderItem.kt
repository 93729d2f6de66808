/*
 * Draws the header row of an audiobook disc section, along with the button composable it uses for
 * its actions. The header reads a DiscHeader state. Its title takes the remaining width, and two
 * visibility flags decide whether a download-all button, a delete-all button, both or neither
 * follow it. Each button passes its clicks to the matching callback from the caller, and both
 * callbacks default to doing nothing.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.component.button.ButtonDefaults
import com.gardenex.kit.common.presentation.component.button.stringButton
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.AudiobookDiscTitleText
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import cz.vodafone.galerie.R

@Composable
fun AudiobookTrackListHeaderItem(
    state: AudiobookTrackListItemUiState.DiscHeader,
    modifier: Modifier = Modifier,
    onDeleteAllClick: () -> Unit = {},
    onDownloadAllClick: () -> Unit = {},
) {
    // The start padding matches the disc row's large horizontal spacing. The end uses small
    // spacing, and each button adds its own extra-small padding on both sides.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = ExtendedMaterialTheme.spacing.large,
                top = ExtendedMaterialTheme.spacing.extraSmall,
                end = ExtendedMaterialTheme.spacing.small,
            ),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title only the width the visible buttons leave over, so a long
        // title is squeezed rather than pushing the buttons out of the row.
        AudiobookDiscTitleText(
            title = state.title,
            modifier = Modifier.weight(1f)
        )

        if (state.downloadAllVisible) {
            HeaderActionButton(
                desc = StringDesc.fromResource(R.string.download_all),
                onClick = onDownloadAllClick,
            )
        }

        // When both flags are true, download-all comes before delete-all. Delete-all swaps the
        // default colors for the theme's destructive background and content colors.
        if (state.deleteAllVisible) {
            HeaderActionButton(
                desc = StringDesc.fromResource(R.string.delete_all),
                onClick = onDeleteAllClick,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ExtendedMaterialTheme.colors.destructiveBackground,
                    contentColor = ExtendedMaterialTheme.colors.onDestructiveBackground
                ),
            )
        }
    }
}

@Composable
fun HeaderActionButton(
    desc: StringDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
) {
    // Extra-small horizontal padding is added to the caller's modifier, and maxLines = 1 keeps
    // each label on a single line.
    stringButton(
        text = desc,
        onClick = onClick,
        modifier = modifier.padding(horizontal = ExtendedMaterialTheme.spacing.extraSmall),
        colors = colors,
        maxLines = 1,
    )
}

@Preview
@Composable
private fun AudiobookTrackListDiscHeaderItemPreview() {
    AudiobookTrackListHeaderItem(
        state = null!!,
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape),
    )
}

/*
 * Builds one row of an audiobook track list: a leading slot, a one-line title, the duration and a
 * trailing download control. TrackItem lays these parts out in a Row. TrackLeading chooses between
 * the playback icon and the track number. DownloadAction turns the track's download state into a
 * delete button, a download button or a progress control with cancel. The three click callbacks
 * are passed down unchanged and default to no-ops, so a control whose callback is left out does
 * nothing when tapped. The leading slot and the action button share a 48 dp minimum width and the
 * same horizontal padding.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component.item

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.button.iconButton
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.AudiobookDownloadActionProgress
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState

import cz.vodafone.galerie.R

@Composable
fun TrackItem(
    state: AudiobookTrackListItemUiState.Track,
    modifier: Modifier = Modifier,
    onDeleteClick: () -> Unit = { },
    onDownloadClick: () -> Unit = { },
    onCancelClick: () -> Unit = { }
) {
    // defaultMinSize keeps the row at least as tall as the small list item height, and the row can
    // still grow if its content needs more room.
    Row(
        modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = dimensionResource(id = R.dimen.material_list_item_height_small)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TrackLeading(state)
        // weight(1f) gives the title all the width the other parts leave free. Because the title
        // is one line with no soft wrap and ends in an ellipsis, a long title is cut short and
        // does not push the duration off the row. fontWeight is null when the title is not
        // highlighted, so the style's own weight applies.
        state.title.let { title ->
            Text(
                text = title.text.asString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f)
                    .padding(horizontal = ExtendedMaterialTheme.spacing.start),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = ExtendedMaterialTheme.typography.body,
                fontWeight = if (title.highlighted) FontWeight.Bold else null
            )
        }
        // The duration uses the body text colour at 70% alpha, the same dimming TrackLeading uses
        // for the track number.
        Text(
            text = state.duration.asString(),
            modifier = Modifier.padding(
                horizontal = ExtendedMaterialTheme.spacing.horizontal,
                vertical = ExtendedMaterialTheme.spacing.vertical
            ),
            textAlign = TextAlign.End,
            style = ExtendedMaterialTheme.typography.body.copy(color = ExtendedMaterialTheme.typography.body.color.copy(alpha = 0.7f))
        )
        DownloadAction(state, onDeleteClick, onDownloadClick, onCancelClick)
    }
}

@Composable
fun DownloadAction(
    track: AudiobookTrackListItemUiState.Track,
    onDeleteClick: () -> Unit = { },
    onDownloadClick: () -> Unit = { },
    onCancelClick: () -> Unit = { }
) {
    // Binding downloadState lets the Downloading branch call progress() on the smart-cast value.
    // The other two states are matched by equality.
    when (val downloadState = track.downloadState) {
        AudiobookTrackListItemUiState.Track.DownloadState.Downloaded -> {
            ActionIconButton(onDeleteClick, ImageDesc.fromResource(id = R.drawable.ic_delete_white_24dp))
        }
        AudiobookTrackListItemUiState.Track.DownloadState.NotDownloaded -> {
            ActionIconButton(
                onDownloadClick,
                ImageDesc.fromResource(R.drawable.ic_file_download_white_24dp)
            )
        }
        is AudiobookTrackListItemUiState.Track.DownloadState.Downloading -> {
            // Tapping the progress control calls onCancelClick.
            AudiobookDownloadActionProgress(downloadState.progress(), onCancel = onCancelClick)
        }
    }
}

@Composable
fun ActionIconButton(
    onClick: () -> Unit,
    imageDesc: ImageDesc
) = iconButton(
    imageDesc, onClick,
    modifier = Modifier
        .widthIn(min = 48.dp)
        .padding(horizontal = ExtendedMaterialTheme.spacing.horizontal),
    color = ExtendedMaterialTheme.colors.icon
)

@Composable
fun TrackLeading(track: AudiobookTrackListItemUiState.Track) {
    val modifier = Modifier
        .widthIn(min = 48.dp)
        .padding(horizontal = ExtendedMaterialTheme.spacing.horizontal)
    // Without a playbackIcon the slot shows the track number, end-aligned and dimmed. Setting
    // contentDescription to null marks the icon as decorative.
    track.playbackIcon?.let { imageDesc ->
        Icon(
            painter = imageDesc.painter(),
            contentDescription = null,
            modifier = modifier,
            tint = ExtendedMaterialTheme.colors.icon
        )
    } ?: run {
        Text(
            text = track.number.asString(),
            modifier = modifier,
            textAlign = TextAlign.End,
            style = ExtendedMaterialTheme.typography.body.copy(color = ExtendedMaterialTheme.typography.body.color.copy(alpha = 0.7f))
        )
    }
}

/*
 * Renders the success state of an audiobook's track list as a lazy column. Each item becomes one
 * of three row composables, and every user gesture is forwarded as one
 * AudiobookTrackListScreenAction to the caller's onAction. AudiobookTrackListScreen hosts the
 * column and wires nested scrolling, while addTrackItems fills it from state.items in list order.
 * An optional onTrigger callback adds an extra scroll connection; without it, only the view
 * interop connection is attached.
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

import com.gardenex.kit.media.presentation.audiobook.compose.track.action.AudiobookTrackListScreenAction
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListDiscItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.AudiobookTrackListHeaderItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.component.item.TrackItem
import com.gardenex.kit.media.presentation.audiobook.compose.track.scroll.AudiobookNestedScrollConnectionTrigger
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListItemUiState
import com.gardenex.kit.media.presentation.audiobook.compose.track.state.AudiobookTrackListScreenUiState

/**
 * Emits one lazy item per entry of state.items, so an empty list yields an empty column; the when
 * branches cover the three item kinds handled here.
 */
internal fun LazyListScope.addTrackItems(
    state: AudiobookTrackListScreenUiState.Success,
    onAction: (AudiobookTrackListScreenAction) -> Unit
) {
    // Keys come from each item's id, so ids must be unique across headers, discs and tracks alike,
    // because LazyColumn rejects duplicate keys; stable keys also keep row state attached to its
    // item when the list changes.
    items(
        key = {
            state.items[it].id
        },
        count = state.items.size
    ) { index ->
        when (val item = state.items[index]) {
            is AudiobookTrackListItemUiState.DiscHeader -> {
                // The header's two buttons act on the whole list, so their actions carry no item.
                AudiobookTrackListHeaderItem(
                    state = item,
                    onDeleteAllClick = {
                        onAction(AudiobookTrackListScreenAction.DeleteAllButtonClick)
                    },
                    onDownloadAllClick = {
                        onAction(AudiobookTrackListScreenAction.DownloadAllButtonClick)
                    }
                )
            }
            is AudiobookTrackListItemUiState.Disc -> {
                AudiobookTrackListDiscItem(
                    state = item
                )
            }
            is AudiobookTrackListItemUiState.Track -> {
                // The row tap and the three buttons each wrap the same item in a different action,
                // letting the caller tell a row tap apart from delete, download and cancel.
                TrackItem(
                    state = item,
                    modifier = Modifier
                        .clickable {
                            onAction(
                                AudiobookTrackListScreenAction.TrackItemClick(item)
                            )
                        },
                    onDeleteClick = {
                        onAction(AudiobookTrackListScreenAction.DeleteTrackClick(item))
                    },
                    onDownloadClick = {
                        onAction(AudiobookTrackListScreenAction.DownloadTrackClick(item))
                    },
                    onCancelClick = {
                        onAction(AudiobookTrackListScreenAction.CancelDownloadTrackClick(item))
                    }
                )
            }
        }
    }
}

@Composable
fun AudiobookTrackListScreen(
    state: AudiobookTrackListScreenUiState.Success,
    onAction: (AudiobookTrackListScreenAction) -> Unit,
    modifier: Modifier = Modifier,
    onTrigger: ((hasNext: Boolean) -> Unit)? = null
) {
    val context = LocalContext.current
    // remember without keys builds the trigger once, so it keeps the context and onTrigger seen on
    // the first composition.
    val trigger = remember {
        AudiobookNestedScrollConnectionTrigger(context, onTrigger)
    }

    // Lets the list cooperate with nested scrolling of the hosting Android view
    val view = LocalView.current
    val nestedScrollInteropConnection = rememberNestedScrollInteropConnection(view)

    // fillMaxSize is chained after the caller's modifier, so the list fills whatever space that
    // modifier leaves.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(
                connection = nestedScrollInteropConnection
            )
            .then(
                if (onTrigger != null) {
                    // This connection is added only when onTrigger is present, so otherwise no
                    // trigger connection sees scroll events.
                    Modifier.nestedScroll(
                        connection = trigger
                    )
                } else {
                    Modifier
                }
            ),
        content = {
            addTrackItems(
                state = state,
                onAction = onAction
            )
        }
    )
}

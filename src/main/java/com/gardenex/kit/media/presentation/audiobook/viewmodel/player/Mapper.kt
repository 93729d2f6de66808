/*
 * Maps a nullable playback state flow to true only while the state is Preparing, so null gives
 * false.
 */
package com.gardenex.kit.media.presentation.audiobook.viewmodel.player

import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<AudiobookPlayerPlaybackState?>.mapToIsLoading() = map { it == AudiobookPlayerPlaybackState.Preparing }

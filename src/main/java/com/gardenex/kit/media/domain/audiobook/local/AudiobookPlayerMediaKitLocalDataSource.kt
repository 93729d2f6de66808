package com.gardenex.kit.media.domain.audiobook.local

import kotlinx.coroutines.flow.StateFlow

/**
 * Locally persisted state of the audiobook player in the media kit: whether the user closed the
 * player.
 */
interface AudiobookPlayerMediaKitLocalDataSource {

    fun observeIsClosed(): StateFlow<Boolean>

    fun setIsClosed(isClosed: Boolean)
}

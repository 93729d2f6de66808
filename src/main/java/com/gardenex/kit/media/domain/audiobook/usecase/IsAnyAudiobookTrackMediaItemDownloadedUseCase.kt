/*
 * Suspending check of whether at least one track of an audiobook is downloaded.
 */
package com.gardenex.kit.media.domain.audiobook.usecase

import cz.obdazo.app.entities.Audiobook

interface IsAnyAudiobookTrackMediaItemDownloadedUseCase {

    suspend fun isAnyTrackDownloaded(audiobook: Audiobook): Boolean
}

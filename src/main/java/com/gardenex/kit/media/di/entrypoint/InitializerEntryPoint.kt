/*
 * Hilt entry point on the singleton component that lets code outside injection fetch the audiobook
 * track download-state observer.
 */
package com.gardenex.kit.media.di.entrypoint

import com.gardenex.kit.media.domain.audiobook.observer.AudiobookTracksDownloadStatesObserver
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface InitializerEntryPoint {

    fun audiobookTracksDownloadStatesObserver(): AudiobookTracksDownloadStatesObserver
}

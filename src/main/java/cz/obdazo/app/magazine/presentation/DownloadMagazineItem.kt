package cz.obdazo.app.magazine.presentation

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import cz.obdazo.app.entities.Magazine

suspend fun MagazineDetailFragment.downloadItem(magazine: Magazine, userId: String) {
  when {
    // Cancelling a running download takes precedence over the other actions. A full download
    // opens the reader; otherwise the magazine is stored for this user.
    magazineRepository.isDownloadRunning(magazine) -> magazineRepository.cancelDownload(magazine)
    magazineRepository.fetchDownloadState(magazine) is MediaItemDownloadState.Downloaded.Full -> readMagazine(magazine)
    else -> magazineRepository.storeMagazine(magazine, userId, null, false)
  }
}

package com.gardenex.kit.media.domain.audiobook.usecase

interface CancelDownloadAudiobookMediaItemUseCase {

}

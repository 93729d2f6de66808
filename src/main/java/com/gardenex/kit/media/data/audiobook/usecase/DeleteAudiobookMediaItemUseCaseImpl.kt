/*
 * Deletes a downloaded audiobook and tells the user with a short toast. The deletion is the
 * controller's cancelDownload on the book id, the same call the cancel use case makes. The toast
 * text is a string resource read through the ToastPresenter's context.
 */
package com.gardenex.kit.media.data.audiobook.usecase

import android.widget.Toast

import com.gardenex.audiobooks.player.data.model.AudiobookId
import com.gardenex.audiobooks.player.domain.AudiobookDownloadController
import com.gardenex.kit.common.presentation.toast.ToastPresenter
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase

import cz.vodafone.galerie.R

import javax.inject.Inject

import timber.log.Timber

class DeleteAudiobookMediaItemUseCaseImpl @Inject constructor(
    private val toastPresenter: ToastPresenter,
    private val downloadController: AudiobookDownloadController
): DeleteAudiobookMediaItemUseCase {

    override suspend fun deleteMediaItem(item: AudiobookMediaItem) {
        Timber.d("Removing audiobook: ${AudiobookId(item.id)}")
        downloadController.cancelDownload(item.id)
        val context = toastPresenter.context
        val message = context.getString(R.string.downloaded_item_has_been_deleted)
        // The toast is shown only after cancelDownload returns, so an exception from that call
        // skips it.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

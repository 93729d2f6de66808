/*
 * Deletes a magazine and its attachments on the IO dispatcher. It loads the stored record for the
 * magazine's uniqueId to find the attachments and deletes each one through the injected delete use
 * case. It then deletes the magazine itself with that same use case, and deleteMagazineFiles is
 * passed as userInteraction on every call.
 */
package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.kit.media.di.DeleteMagazineUseCase
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.DeleteMagazineMediaItemWithAttachmentsUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase
import cz.obdazo.app.entities.Magazine
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteMagazineMediaItemWithAttachmentsUseCaseImpl @Inject constructor(
        @DeleteMagazineUseCase private val deleteMagazineUseCase: DeleteTextMediaItemUseCase,
        private val persistentDataRepository: MediaItemPersistentDataRepository
) : DeleteMagazineMediaItemWithAttachmentsUseCase
{
    override suspend fun deleteWithAttachments(magazine: Magazine, deleteMagazineFiles: Boolean) = withContext(Dispatchers.IO) {
        // The Magazine is used through its MagazineMediaItem type, which supplies the uniqueId and
        // is what deleteItem receives.
        val magazineMediaItem: MagazineMediaItem = magazine

        // 1) Delete any registered attachments.
        val knownMediaItem = persistentDataRepository.getItemById(Magazine::class.java, magazineMediaItem.uniqueId)
        // Attachments come from the stored record, not from the passed magazine. If there is no
        // record or no attachments, this step does nothing and only the magazine is deleted.
        knownMediaItem?.attachments?.forEach { attachment ->
            deleteMagazineUseCase.deleteItem(item = attachment, userInteraction = deleteMagazineFiles)
        }

        // 2) Delete self.
        deleteMagazineUseCase.deleteItem(item = magazineMediaItem, userInteraction = deleteMagazineFiles)
    }
}

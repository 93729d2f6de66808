/*
 * Collects the distinct parent ids of the magazine items that the repository returns as
 * downloaded, on the IO dispatcher.
 */
package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.GetDownloadedMagazinesParentIdsUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetDownloadedMagazinesParentIdsUseCaseImpl @Inject constructor(
    private val persistentDataRepository: MediaItemPersistentDataRepository
) : GetDownloadedMagazinesParentIdsUseCase
{
    override suspend fun getParentIds(): Set<String> = withContext(Dispatchers.IO) {
        persistentDataRepository
                .getItems(MagazineDataMediaItem::class.java, downloadedOnly = true)
                .mapNotNull { it.parentId }
                .toSet()
    }
}

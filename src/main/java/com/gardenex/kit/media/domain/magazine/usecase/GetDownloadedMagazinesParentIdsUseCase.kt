/*
 * Returns the parent ids of downloaded magazines as a set, so without duplicates.
 */
package com.gardenex.kit.media.domain.magazine.usecase

interface GetDownloadedMagazinesParentIdsUseCase {

    suspend fun getParentIds(): Set<String>

}

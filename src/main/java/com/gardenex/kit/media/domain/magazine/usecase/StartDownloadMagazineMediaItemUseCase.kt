/*
 * Starts downloading a magazine's data under an optional parent id; its result is untyped and
 * nullable.
 */
package com.gardenex.kit.media.domain.magazine.usecase

import cz.obdazo.app.entities.Magazine
import cz.obdazo.app.magazine.domain.model.MagazineData

interface StartDownloadMagazineMediaItemUseCase {

    suspend fun startDownload(
        magazine: Magazine,
        magazineData: MagazineData,
        parentId: String?
    ): Any?

}

/*
 * Deletes a magazine; the flag chooses whether its attachments are deleted too.
 */
package com.gardenex.kit.media.domain.magazine.usecase

import cz.obdazo.app.entities.Magazine

interface DeleteMagazineMediaItemWithAttachmentsUseCase {

    suspend fun deleteWithAttachments(
        magazine: Magazine,
        deleteAttachments: Boolean
    ): Any

}

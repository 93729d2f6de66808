/*
 * Declares a blocking check of whether an audiobook has any downloaded track.
 */
package cz.obdazo.app.audiobook.domain.repository

import cz.obdazo.app.entities.Audiobook

@Deprecated("remove")
interface AudiobookRepository {

    @Deprecated("remove")
    fun isAnyTrackDownloaded(audiobook: Audiobook): Boolean
}

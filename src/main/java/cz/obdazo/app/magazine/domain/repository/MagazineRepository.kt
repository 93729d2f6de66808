/*
 * Declares storage and download control for magazines. It covers storing with parent and mutation
 * ids, cancelling or enabling downloads, and reporting download state as a Flow, as a suspended
 * fetch or as an immediate value. observeChanges emits Unit only as a signal that something
 * changed.
 */
package cz.obdazo.app.magazine.domain.repository

import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import cz.obdazo.app.entities.Magazine
import cz.obdazo.app.magazine.domain.model.OpenMagazineData

import kotlinx.coroutines.flow.Flow

@Deprecated("")
interface MagazineRepository {

	suspend fun getAllMagazines(): List<Magazine>

	fun storeMagazine(magazine: Magazine, parentId: String?, mutationId: String?, downloaded: Boolean)

	fun cancelDownload(magazine: Magazine)

	@Deprecated("")
	fun getUniqueIds(): Set<String>

	/**
	 * Suspends before it returns the Flow, so even getting the stream needs a coroutine.
	 */
	suspend fun getDownloadState(magazine: Magazine): Flow<MediaItemDownloadState>

	@Deprecated("")
	fun getCurrentDownloadState(magazine: Magazine): MediaItemDownloadState

	fun observeChanges(): Flow<Unit>

	@Deprecated("")
	fun isDownloadRunningNow(magazine: Magazine): Boolean

	fun setDownloadEnabled(magazine: Magazine, enabled: Boolean)

	suspend fun isDownloadRunning(magazine: Magazine): Boolean

	suspend fun openMagazineFile(magazine: Magazine, preview: Boolean): OpenMagazineData?

	suspend fun fetchDownloadState(magazine: Magazine): MediaItemDownloadState
}

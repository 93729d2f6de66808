/*
 * Prepares a stored magazine for opening. It loads the stored MagazineData, re-stores it when the
 * given magazine is complete, derives the file password and resolves the storage file. Any
 * exception on the way, such as a missing record or timestamp, is logged and makes the result
 * null.
 */
package cz.obdazo.app.magazine.domain.usecase

import android.util.Base64

import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase

import cz.obdazo.app.entities.Magazine
import cz.obdazo.app.magazine.domain.model.MagazineData
import cz.obdazo.app.magazine.domain.model.OpenMagazineData
import cz.obdazo.app.user.domain.UserRepository

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import timber.log.Timber

@Deprecated("")
class OpenMagazineUseCase(
	private val fileStorageRepository: FileStorageRepository,
	private val persistentDataRepository: MediaItemPersistentDataRepository,
	private val storeMediaItemUseCase: StoreMediaItemUseCase,
	private val userRepository: UserRepository
) {
	suspend operator fun invoke(magazine: Magazine): OpenMagazineData? {
		Timber.i("Opening magazine: ${magazine.contentId}")

		return try {
			val password = updateMagazineAndGetPassword(magazine)
			val file = fileStorageRepository.getStorageFile(magazine.fileName)

			OpenMagazineData(file, magazine.title, password)
		} catch (e: Exception) {
			Timber.e(e)
			null
		}
	}

	private suspend fun loadMagazineDataFromStorage(magazine: Magazine): MagazineData {
		return persistentDataRepository.getItemById(MagazineData::class.java, magazine.uniqueId)
			?: throw IllegalStateException("Not found magazine in local data storage")
	}

	/**
	 * Copies the stored mutationIdToDownload onto the incoming magazine before storing it, so the
	 * refreshed record keeps that id. Parent id and timestamp carry over from storage.
	 */
	private suspend fun updateMagazineAndGetPassword(magazine: Magazine): String? {
		val magazineData = loadMagazineDataFromStorage(magazine)
		val timestamp = magazineData.timestamp ?: throw IllegalStateException("Missing timestamp in storage")

		// Update magazine if needed
		if (magazine.isComplete) {
			magazine.mutationIdToDownload = magazineData.magazine.mutationIdToDownload
			val newMagazineData = if (magazine.isComplete) {
				MagazineData(
					magazine,
					magazineData.parentId,
					magazineData.timestamp
				)
			} else {
				magazineData
			}

			storeMediaItemUseCase.store(newMagazineData, true)
		}

		// Takes the id from the stored magazine and falls back to contentId when no mutation id is
		// set.
		val contentId = magazineData.magazine.mutationIdToDownload ?: magazineData.magazine.contentId
		val userId = userRepository.observeUser().value?.id ?: ""

		// Password is the Base64 encoded SHA-256 of content id, user id, timestamp and a salt
		val tmpPassword = contentId + userId +
			timestamp.toString() + "PASSWORD_SALT_PLACEHOLDER"
		// Example: contentId m1, userId u7 and timestamp 1700 give the string m1u71700 plus the
		// salt. Its 32-byte digest encodes to 44 Base64 characters, and NO_WRAP keeps out line
		// breaks. A missing SHA-256 gives a null password instead of failing the open.
		val password = try {
			val md = MessageDigest.getInstance("SHA-256")
			val digest = md.digest(tmpPassword.toByteArray())
			Base64.encodeToString(digest, Base64.NO_WRAP)
		} catch (exception: NoSuchAlgorithmException) {
			Timber.e(exception)
			null
		}

		return password
	}
}

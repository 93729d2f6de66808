/*
 * Moves downloaded audiobook track files from old storage into the audiobook player, one run per
 * user. startMigration checks isNeeded on an IO coroutine and, if the checks pass, starts the
 * foreground service. That service then calls runMigration and shows the progress this manager
 * publishes through state. runMigration copies each track through the migration executor and
 * deletes each old file that was copied. It re-persists every audiobook, removes book folders that
 * end up empty, then writes a per-user flag so the work is not repeated.
 */
package cz.obdazo.app.migration.data.manager

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.core.content.ContextCompat

import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.migration.domain.AudiobookDataMigrationExecutor
import com.gardenex.kit.common.StringUtils
import com.gardenex.kit.common.currentTimeDuration
import com.gardenex.kit.common.model.Device
import com.gardenex.kit.media.data.audiobook.toPlayerTrack
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository

import cz.obdazo.app.entities.Audiobook
import cz.obdazo.app.entities.Track
import cz.obdazo.app.migration.MigrationsSharedPreferences
import cz.obdazo.app.migration.OldAudiobookFileStorageRepository
import cz.obdazo.app.migration.domain.manager.AudiobookDataMigrationManager
import cz.obdazo.app.migration.domain.model.AudiobookDataMigrationState
import cz.obdazo.app.migration.service.AudiobookDataMigrationService
import cz.obdazo.app.user.domain.UserRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

/**
 * Builds the relative storage path of one track as the sanitized book folder and the track's
 * idValue, joined by "/". For example, folder "b" and idValue "t" give "b/t". The !! throws when
 * the audiobook has no track at that index, so callers must pass indices taken from the same
 * audiobook.
 */
fun buildTrackPath(audiobook: Audiobook, index: DiscTrackIndex): String {
    val audiobookDir = StringUtils.sanitizeFileName(audiobook.id)
    val dataFile = audiobook.getTrack(index)!!.idValue

    return listOf(audiobookDir, dataFile).joinToString("/")
}

// Suspends until at least one second has passed since startTime.
suspend fun delayUntilMinimumDuration(startTime: Duration) {
    val minimumDuration = 1.toDuration(DurationUnit.SECONDS)
    val diffTime = currentTimeDuration() - startTime
    Timber.d("Diff time: $diffTime")

    // For example, a run that took 300 ms waits another 700 ms, and a run of 1.5 s does not wait
    // at all.
    if (diffTime < minimumDuration) {
        Timber.d("Delay time: ${minimumDuration - diffTime}")
        delay(minimumDuration - diffTime)
    }
}

/**
 * Manager to handle the audiobook data migration from the old app version to the new one.
 */
class AudiobookDataMigrationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    @MigrationsSharedPreferences private val migrationPreferences: SharedPreferences,
    @OldAudiobookFileStorageRepository private val fileStorageRepository: FileStorageRepository,
    private val device: Device,
    private val userRepository: UserRepository,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
    private val persistentDataRepository: MediaItemPersistentDataRepository,
    private val dataMigrationDownloadManager: AudiobookDataMigrationExecutor
) : AudiobookDataMigrationManager {

    /**
     * Starts as Idle and returns to Idle in runMigration's finally block. InProgress carries the
     * percent of tracks processed so far.
     */
    override val state =
        MutableStateFlow<AudiobookDataMigrationState>(AudiobookDataMigrationState.Idle)

    /**
     * Fire-and-forget: each call launches on a new IO scope that nothing cancels. The migration
     * itself runs only after the service starts. An exception thrown while starting the service is
     * only logged, so that call leaves the flag untouched and nothing migrated.
     */
    override fun startMigration() {
        CoroutineScope(Dispatchers.IO).launch {
            if (!isNeeded()) return@launch

            try {
                ContextCompat.startForegroundService(
                    context,
                    Intent(context, AudiobookDataMigrationService::class.java)
                )
            } catch (ex: Exception) {
                Timber.w(ex)
            }
        }
    }

    override suspend fun runMigration() {
        withContext(Dispatchers.IO) {
            // Taken before any work, so the one-second minimum in finally counts the whole run,
            // including the time spent listing books.
            val migrationStartTime = currentTimeDuration()

            try {
                state.value = AudiobookDataMigrationState.InProgress(percent = 0f)
                Timber.d("Audiobook tracks data migration started.")

                // Collect downloaded (or partially downloaded) audiobooks. Marked as
                // downloaded (isDownloaded = true) and should not be null.
                val downloadedAudiobooks = getDownloadedOrPartiallyDownloadedAudiobooks()
                // Despite its name, this is a list of pairs: each audiobook with the tracks whose
                // files exist on disk.
                val downloadedAudiobookIdToDownloadedTracksMap =
                    downloadedAudiobooks.map { audiobook ->
                        // List of downloaded tracks ( discTrackIndex -> track ).
                        Pair(audiobook, getDownloadedTracks(audiobook))
                    }
                // Counted in advance so progress is a share of all tracks. For example, with 4
                // tracks the third one emits 75f. When the count is zero, no inner loop body runs,
                // so the division is never reached.
                val totalNumberOfTracks = downloadedAudiobookIdToDownloadedTracksMap.flatMap {
                    it.second
                }.size

                // Iterate over each audiobook and its tracks.
                var processedTracks = 0
                downloadedAudiobookIdToDownloadedTracksMap.forEach { (audiobook, tracks) ->
                    // Handle each downloaded track.
                    tracks.forEach { (trackIndex, track) ->
                        // Migrate downloaded track data to the new library.
                        val trackId = buildTrackPath(audiobook, trackIndex)
                        // Converts the old track into the player's model using the player
                        // configuration. The old file is looked up by the same path that
                        // getDownloadedTracks checked.
                        val playerTrack =
                            track.toPlayerTrack(audiobook, trackIndex, configurationProvider)
                        val playerTrackFile = fileStorageRepository.getStorageFile(trackId)
                        val isMigrated =
                            dataMigrationDownloadManager.migrateTrack(playerTrack, playerTrackFile)

                        // Remove old audiobook track file if migrated successfully.
                        if (isMigrated) {
                            // The old file is removed only after the executor reports success, so
                            // a failed track keeps its data on disk.
                            fileStorageRepository.deleteFile(trackId)
                        } else {
                            Timber.d("Failed to migrate track id: ${track.id} from audiobook id: ${audiobook.id}")
                        }

                        // Update state.
                        processedTracks++
                        state.tryEmit(
                            AudiobookDataMigrationState.InProgress(percent = processedTracks * 100f / totalNumberOfTracks)
                        )
                    }

                    // Update stored audiobook data.
                    persistentDataRepository.removeItem("${audiobook.type}-${audiobook.id}")
                    // The item is removed and then stored again, which persists the isDownloaded
                    // value that getDownloadedOrPartiallyDownloadedAudiobooks set on this object.
                    persistentDataRepository.storeItem(audiobook, audiobook.isDownloaded)

                    // Remove old audiobook file if it is not processed.
                    val booksKey = StringUtils.sanitizeFileName(audiobook.id)
                    // The folder is deleted only once it holds no files. If any track failed, it
                    // stays.
                    if (!fileStorageRepository.containsFiles(booksKey)) {
                        fileStorageRepository.deleteFile(booksKey)
                    }
                }
            } catch (ex: Exception) {
                // Any exception ends the run early, but the finally block still writes the done
                // flag. Books not reached in this run are therefore not retried for this user.
                Timber.e(ex)
            } finally {
                // Mark data migration as not needed.
                markMigrationDone()

                // Throttle the migration duration.
                delayUntilMinimumDuration(migrationStartTime)

                // Reset state.
                state.value = AudiobookDataMigrationState.Idle
            }

            Timber.d("Audiobook tracks data migration finished.")
        }
    }

    /**
     * Check if data migration is needed:
     * - Is marked as needed in shared preferences storage under user unique ID.
     * - Device is not TV.
     * - Is logged in.
     */
    private suspend fun isNeeded(): Boolean {
        // With no current user there is no key to read, so the migration is skipped.
        val currentUser = userRepository.observeUser().value
        if (currentUser == null) {
            Timber.d("Audiobook data migration not needed or device is TV.")
            return false
        }

        val migrationKey = "${currentUser.id}-audiobook_data_migration_needed"
        // Defaults to true, so a user id with no stored flag is treated as needing migration.
        val isMigrationNeeded = migrationPreferences.getBoolean(migrationKey, true)
        if (!isMigrationNeeded || device is Device.Tv) {
            Timber.d("Audiobook data migration not needed or device is TV.")
            return false
        }
        if (!userRepository.isLoggedIn()) {
            Timber.d("Audiobook data migration cannot be started, user is not logged in.")
            return false
        }

        // Migrate shared preferences keys if old one exists.
        if (dataMigrationDownloadManager.isSamePath("lastPlayed", "trackPosition-audiobook")) {
            // This runs when the executor's isSamePath check on these two keys returns true. It
            // happens before the download check, so preference keys are migrated even when no file
            // migration follows.
            Timber.d("Any legacy shared pref keys exist, keys migration started.")
            dataMigrationDownloadManager.migrateAudiobooks()
            Timber.d("Legacy shared pref keys migration finished.")
        }

        // Collect downloaded audiobooks from internal storage.
        try {
            // When nothing is downloaded, the flag is written here and the service is never
            // started. If listing fails, the method returns false without writing the flag, so a
            // later startMigration checks again.
            val downloadedAudiobooks = getDownloadedOrPartiallyDownloadedAudiobooks()

            if (downloadedAudiobooks.isEmpty()) {
                Timber.d("No downloaded or partially downloaded Audiobooks, data migration also not needed.")
                markMigrationDone()
                return false
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            return false
        }

        return true
    }

    /**
     * Get list of downloaded (or partially downloaded) Audiobooks. Filters out those
     * that were not downloaded.
     */
    private suspend fun getDownloadedOrPartiallyDownloadedAudiobooks(): List<Audiobook> =
        withContext(Dispatchers.IO) {
            // Loads every stored audiobook and overwrites its downloaded flag, keeping its
            // dataModifiedTime. A book counts as downloaded when its sanitized folder contains any
            // file. The loaded objects are changed in place, and runMigration later stores them
            // with this flag.
            persistentDataRepository.getItems(Audiobook::class.java, false)
                .onEach { audiobook ->
                    val downloadedKey = StringUtils.sanitizeFileName(audiobook.id)
                    val isDownloaded = fileStorageRepository.containsFiles(
                        path = downloadedKey
                    )
                    audiobook.setDownloaded(
                        isDownloaded,
                        audiobook.dataModifiedTime
                    )
                }.filter { it.isDownloaded }
        }

    /**
     * Get list of downloaded tracks for concrete [audiobook] item. Filters out tracks
     * whose files do not exist.
     */
    private suspend fun getDownloadedTracks(audiobook: Audiobook): List<Pair<DiscTrackIndex, Track>> =
        withContext(Dispatchers.IO) {
            // Keeps only indices whose file exists under the track path. An index with no matching
            // track is dropped here by mapNotNull.
            audiobook.discTrackIndexList
                .filter { trackIndex ->
                    val trackId = buildTrackPath(audiobook, trackIndex)
                    return@filter fileStorageRepository.exists(trackId)
                }.mapNotNull { trackIndex ->
                    // Pair each disc track index with its track.
                    audiobook.getTrack(trackIndex)?.let { track -> Pair(trackIndex, track) }
                }
        }

    /**
     * Mark data migration as done (not needed anymore).
     */
    private fun markMigrationDone() {
        // The flag is keyed by the current user's id. With no user, nothing is written. apply()
        // saves the change asynchronously.
        userRepository.observeUser().value?.let { currentUser ->
            val editor = migrationPreferences.edit()
            val migrationKey = "${currentUser.id}-audiobook_data_migration_needed"
            editor.putBoolean(migrationKey, false).apply()
        }
    }
}

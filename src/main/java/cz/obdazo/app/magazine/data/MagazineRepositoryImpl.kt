/*
 * Magazine operations are adapted onto injected use cases and a BackgroundDownloader, and a
 * boolean flag picks the full or sample variant. Starting downloads, cancelling and deleting are
 * launched on a new IO coroutine scope, return at once and send failures to exceptionHandler.
 * Reads either suspend or block the calling thread through runBlocking. Download state is read
 * from the downloader by the magazine's uniqueId and translated into MediaItemDownloadState, and a
 * finished download is then checked against the stored full and sample copies. Only injected
 * collaborators are held, with no mutable state of its own.
 */
package cz.obdazo.app.magazine.data

import com.gardenex.downloader2.domain.BackgroundDownloader
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.kit.common.currentTimeDuration
import com.gardenex.kit.common.extension.exceptionHandler
import com.gardenex.kit.media.di.DeleteMagazineUseCase
import com.gardenex.kit.media.di.GetDownloadedMagazinesUseCase
import com.gardenex.kit.media.di.IsFullMagazineDownloadedUseCase
import com.gardenex.kit.media.di.IsSampleMagazineDownloadedUseCase
import com.gardenex.kit.media.di.StartDownloadFullMagazineUseCase
import com.gardenex.kit.media.di.StartDownloadSampleMagazineUseCase
import com.gardenex.kit.media.domain.magazine.usecase.DeleteMagazineMediaItemWithAttachmentsUseCase
import com.gardenex.kit.media.domain.magazine.usecase.GetDownloadedMagazinesParentIdsUseCase
import com.gardenex.kit.media.domain.magazine.usecase.IsAnyMagazineMediaItemAttachmentDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.IsMagazineMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.magazine.usecase.StartDownloadMagazineMediaItemUseCase
import com.gardenex.kit.media.domain.shared.mapDownloadState
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.GetDownloadedTextMediaItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.obdazo.app.entities.Magazine
import cz.obdazo.app.magazine.OpenFullMagazineUseCase
import cz.obdazo.app.magazine.OpenSampleMagazineUseCase
import cz.obdazo.app.magazine.domain.model.MagazineData
import cz.obdazo.app.magazine.domain.model.OpenMagazineData
import cz.obdazo.app.magazine.domain.repository.MagazineRepository
import cz.obdazo.app.magazine.domain.usecase.OpenMagazineUseCase
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Two constructor parameters each of OpenMagazineUseCase, IsMagazineMediaItemDownloadedUseCase and
 * StartDownloadMagazineMediaItemUseCase are told apart only by their qualifier annotations, so
 * swapping a qualifier swaps full and sample behaviour without any compile error.
 */
@Deprecated("")
internal class MagazineRepositoryImpl @Inject constructor(
    /**
     * Used for opening full magazine
     */
    @OpenFullMagazineUseCase
    private val openMagazineUseCase: OpenMagazineUseCase,
    /**
     * Used for deleting downloaded magazine
     */
    @DeleteMagazineUseCase
    private val deleteMagazineUseCase: DeleteTextMediaItemUseCase,
    /**
     * Used for opening sample magazine
     */
    @OpenSampleMagazineUseCase
    private val openSampleMagazineUseCase: OpenMagazineUseCase,
    /**
     * Used for retrieving list of all already downloaded magazines
     */
    @GetDownloadedMagazinesUseCase
    private val getDownloadedMagazinesUseCase: GetDownloadedTextMediaItemsUseCase,
    /**
     * Use case for checking full magazine download state
     */
    @IsFullMagazineDownloadedUseCase
    private val isMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,
    /**
     * Use case to start download of full magazine
     */
    @StartDownloadFullMagazineUseCase
    private val startDownloadMagazineUseCase: StartDownloadMagazineMediaItemUseCase,
    /**
     * Use case for checking sample magazine download state
     */
    @IsSampleMagazineDownloadedUseCase
    private val isSampleMagazineDownloadedUseCase: IsMagazineMediaItemDownloadedUseCase,
    /**
     * Use case to start download of sample magazine
     */
    @StartDownloadSampleMagazineUseCase
    private val startDownloadSampleMagazineUseCase: StartDownloadMagazineMediaItemUseCase,
    /**
     * Used for observing and cancelling downloads
     */
    private val backgroundDownloader: BackgroundDownloader,
    /**
     * Use case for observing data update events of [Magazine]
     */
    private val dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    /**
     * Use case for checking if any magazine attachment is downloaded
     */
    private val isAnyAttachmentDownloadedUseCase: IsAnyMagazineMediaItemAttachmentDownloadedUseCase,
    /**
     * Use case for deleting magazine with attachments
     */
    private val deleteMagazineWithAttachmentsUseCase: DeleteMagazineMediaItemWithAttachmentsUseCase,
    /**
     * Use case for getting parent ids of downloaded magazines
     */
    private val getDownloadedMagazinesParentIdsUseCase: GetDownloadedMagazinesParentIdsUseCase,
) : MagazineRepository {

    override suspend fun getAllMagazines(): List<Magazine> {
        // Magazine::class.java tells the generic text-media use case which item type to return.
        return getDownloadedMagazinesUseCase(Magazine::class.java)
    }

    override fun observeChanges(): Flow<Unit> {
        // Each emission carries only Unit, so a collector must query again, for example through
        // getAllMagazines, to see what changed.
        return dataUpdateEventUseCase(Magazine::class.java)
    }

    @Deprecated("")
    override fun getCurrentDownloadState(magazine: Magazine) = runBlocking { fetchDownloadState(magazine) }

    @Deprecated("")
    override fun getUniqueIds(): Set<String> = runBlocking {
        // The parent ids come back through a blocking call, like the other deprecated members.
        getDownloadedMagazinesParentIdsUseCase.getParentIds()
    }

    @Deprecated("")
    override fun isDownloadRunningNow(magazine: Magazine): Boolean = runBlocking { isDownloadRunning(magazine) }

    /**
     * The call returns before the download starts, and each call creates its own CoroutineScope,
     * which is not tied to any caller's lifecycle.
     */
    override fun storeMagazine(magazine: Magazine, title: String?, destination: String?, sample: Boolean) {
        CoroutineScope(Dispatchers.IO).launch(context = exceptionHandler) {
            // The duration from currentTimeDuration is stored as whole seconds, not milliseconds.
            val createdAt = currentTimeDuration().toLong(DurationUnit.SECONDS)
            val mediaItemData = MagazineData(magazine, title, createdAt)
            // The sample flag picks which qualified start-download use case runs, and destination
            // is passed through even when null.
            if (sample) {
                startDownloadSampleMagazineUseCase.startDownload(magazine, mediaItemData, destination)
            } else {
                startDownloadMagazineUseCase.startDownload(magazine, mediaItemData, destination)
            }
        }
    }

    override suspend fun openMagazineFile(magazine: Magazine, sample: Boolean): OpenMagazineData? =
        withContext(Dispatchers.IO) {
            if (sample) {
                openSampleMagazineUseCase(magazine)
            } else {
                openMagazineUseCase(magazine)
            }
        }

    override suspend fun fetchDownloadState(magazine: Magazine): MediaItemDownloadState {
        // Only the current value is read, not later updates, and a null value for this uniqueId is
        // treated as NotDownloaded.
        val downloadState = backgroundDownloader.observeDownloadState(magazine.uniqueId).value

        return toMediaItemDownloadState(downloadState ?: DownloadState.NotDownloaded, magazine)
    }

    override fun setDownloadEnabled(magazine: Magazine, deleteDownloaded: Boolean) {
        // Only deletion is launched here, with deleteDownloaded passed as the use case's flag, and
        // no enabled setting is recorded.
        CoroutineScope(Dispatchers.IO).launch(context = exceptionHandler) {
            deleteMagazineWithAttachmentsUseCase.deleteWithAttachments(magazine, deleteDownloaded)
        }
    }

    private fun deleteWithAttachments(magazine: Magazine, deleteAttachments: Boolean) {
        // The same launch as setDownloadEnabled, with the flag named deleteAttachments.
        CoroutineScope(Dispatchers.IO).launch(context = exceptionHandler) {
            deleteMagazineWithAttachmentsUseCase.deleteWithAttachments(magazine, deleteAttachments)
        }
    }

    override suspend fun isDownloadRunning(magazine: Magazine): Boolean {
        // The check is keyed by uniqueId, and isDownloadRunningNow is the blocking form of this
        // call.
        return backgroundDownloader.isDownloadRunning(magazine.uniqueId)
    }

    override fun cancelDownload(magazine: Magazine) {
        // The function returns before the downloader is asked to cancel.
        CoroutineScope(Dispatchers.IO).launch(context = exceptionHandler) {
            backgroundDownloader.cancelDownload(magazine.uniqueId)
        }
    }

    override suspend fun getDownloadState(magazine: Magazine): Flow<MediaItemDownloadState> {
        val downloadState = backgroundDownloader
            .observeDownloadState(magazine.uniqueId)

        // Every emission runs the suspending downloaded checks again, and null maps to
        // NotDownloaded exactly as in fetchDownloadState, so the snapshot and the flow agree.
        return downloadState.map { state ->
            toMediaItemDownloadState(state ?: DownloadState.NotDownloaded, magazine)
        }
    }

    /**
     * A finished download is reported as full or sample, whichever of them is stored.
     */
    private suspend fun toMediaItemDownloadState(downloadState: DownloadState, magazine: Magazine) =
        when (downloadState) {
            DownloadState.Downloaded -> {
                when {
                    // The full copy is checked first, so when both the full and the sample copy
                    // are stored, the result is Full.
                    isMagazineDownloadedUseCase.isDownloaded(magazine) -> {
                        MediaItemDownloadState.Downloaded.Full
                    }
                    isSampleMagazineDownloadedUseCase.isDownloaded(magazine) -> {
                        MediaItemDownloadState.Downloaded.Sample
                    }
                    else -> {
                        // A Downloaded report from the downloader with neither copy stored becomes
                        // NotDownloaded, for example after the files were deleted.
                        MediaItemDownloadState.NotDownloaded
                    }
                }
            }
            else -> {
                // Every state other than Downloaded is translated by the shared mapDownloadState
                // extension without a storage check.
                downloadState.mapDownloadState()
            }
        }
}

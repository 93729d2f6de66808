/*
 * Feeds the shared audiobook player with items from the app's library API and its caches. The list
 * load turns the callback-based library call into a suspending result. The single-item load tries
 * the memory cache, then the content database, then the network, and accepts only complete items.
 * A network result is written back to storage and to memory. Failures end in null rather than in
 * thrown exceptions.
 */
package cz.obdazo.app.audiobook.data.provider

import com.gardenex.kit.common.MemoryCache
import com.gardenex.kit.media.domain.audiobook.model.AudiobookMediaItem
import com.gardenex.kit.media.domain.audiobook.provider.AudiobookMediaItemDataProvider
import com.gardenex.kit.media.domain.audiobook.usecase.GetAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.shared.usecase.StoreMediaItemUseCase
import cz.obdazo.app.data.CoroutineOnLoadItemListener
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.entities.Audiobook
import cz.obdazo.app.entities.ContentItem
import cz.obdazo.app.user.domain.UserRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class AudiobookMediaItemDataProviderImpl @Inject constructor(
    private val digiApi: DigiApi,
    private val userRepository: UserRepository,
    private val storeMediaItemUseCase: StoreMediaItemUseCase,
    private val getAudiobookMediaItemUseCase: GetAudiobookMediaItemUseCase,
) : AudiobookMediaItemDataProvider {

    /**
     * Data counts as available only while a user is logged in.
     */
    override fun hasData(): Boolean = userRepository.isLoggedIn()

    override fun resolveName(id: String): String = "sampleapp-prod://audiobook/abooks/$id"

    @Deprecated("Remove later so we do not expose old API.")
    override suspend fun loadMediaItems(): List<AudiobookMediaItem>? {
        return try {
            suspendCancellableCoroutine<List<AudiobookMediaItem>?> { continuation ->
                digiApi.loadLibrary(
                    "abooks",
                    object : DigiApi.OnLibraryListener {

                        @Suppress("UNCHECKED_CAST")
                        override fun onLoaded(
                            items: ArrayList<ContentItem>,
                        ) {
                            // The isActive check skips resuming after cancellation or after an
                            // earlier resume. The cast is unchecked, so the list elements are not
                            // verified here.
                            if (continuation.isActive) continuation.resume(items as List<AudiobookMediaItem>)
                        }

                        override fun onError() {
                            if (continuation.isActive) continuation.resume(null)
                        }
                    },
                )
            }
        } catch (exception: Exception) {
            Timber.w(exception)
            null
        }
    }

    @Deprecated("We should use new Room cache instead.")
    override suspend fun loadMediaItem(uniqueId: String): AudiobookMediaItem? {
        // An incomplete memory hit is non-null, so it skips the database and goes straight to the
        // network.
        @Suppress("DEPRECATION")
        // Try memory cache.
        var item = MemoryCache.cache["item-abooks$uniqueId"] as? Audiobook

        // Try content database.
        if (item == null) {
            item = getAudiobookMediaItemUseCase.getMediaItem(Audiobook::class.java, uniqueId)

            // Only complete database items are put into the memory cache, so later calls find them
            // at the first step.
            if (item != null && item.isComplete) {
                @Suppress("DEPRECATION")
                DigiApi.cacheContentItem(item)
            }
        }

        if (item != null && item.isComplete) {
            return item
        }

        // Fetch data from network.
        try {
            item = suspendCancellableCoroutine { continuation ->
                digiApi.loadItemDetail(
                    uniqueId,
                    "abooks",
                    CoroutineOnLoadItemListener(continuation),
                )
            }
        } catch (exception: Exception) {
            // On failure, item keeps its earlier incomplete or null value, so the check below
            // returns null.
            Timber.e(exception)
        }

        if (item == null || !item.isComplete) {
            return null
        }

        // Store the loaded item.
        storeMediaItemUseCase.store(item, item.isDownloaded)

        // Caching in memory as well lets the next call return at the first lookup without touching
        // the database.
        @Suppress("DEPRECATION")
        DigiApi.cacheContentItem(item)
        return item
    }
}

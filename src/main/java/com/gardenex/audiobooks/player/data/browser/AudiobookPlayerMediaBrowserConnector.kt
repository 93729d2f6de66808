/*
 * Keeps one Media3 MediaBrowser connection to the app's media library service, opened and closed
 * as the configuration provider's connector state flow changes. The init block collects that flow
 * on a Default-dispatcher scope and routes each state to connect or disconnect, and both of those
 * switch to the main thread. Callers get the browser through getOrAwaitMediaBrowser. It returns
 * the cached instance, waits on a pending future, or starts a connection itself. A successful
 * connect attaches the player listener and reports through onConnected. Disconnect detaches
 * everything and reports through onDisconnected.
 */
package com.gardenex.audiobooks.player.data.browser

import android.content.ComponentName
import android.content.Context
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.gardenex.audiobooks.player.domain.provider.AudiobookPlayerConfigurationProvider
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

class AudiobookPlayerMediaBrowserConnector(
    private val context: Context,
    private val playerListener: Player.Listener,
    private val configurationProvider: AudiobookPlayerConfigurationProvider,
    private val onConnected: (MediaBrowser) -> Unit,
    private val onDisconnected: () -> Unit,
) {

    /**
     * Set only after the build future completes successfully, so a non-null value is a connected
     * browser.
     */
    private var mediaBrowser: MediaBrowser? = null
    private var browserFuture: ListenableFuture<MediaBrowser>? = null

    /**
     * Serializes connect attempts, so the state flow and getOrAwaitMediaBrowser cannot build two
     * browsers at once.
     */
    private val connectMutex = Mutex()

    init {
        CoroutineScope(Dispatchers.Default).launch {
            launch {
                // Listens for incoming connector requests and processes them accordingly
                configurationProvider.connector.state.collectLatest { stateValue ->
                    Timber.d("Connector flow collect called with state: $stateValue")

                    // Because collectLatest is used, a new state cancels a connect or disconnect
                    // still running for the previous state.
                    when (stateValue) {
                        AudiobookPlayerConfigurationProvider.Connector.State.Connect -> connect()
                        AudiobookPlayerConfigurationProvider.Connector.State.Disconnect -> disconnect()
                    }
                }
            }
        }
    }

    /**
     * Tries the cached browser first, then a non-cancelled future, then a fresh connect. It
     * returns null when the connector's isConnected check is false or the connect attempt fails.
     */
    suspend fun getOrAwaitMediaBrowser(): MediaBrowser? {
        mediaBrowser?.let {
            Timber.d("GetOrAwait mediaBrowser immediately returned")
            return it
        }

        (browserFuture)?.let {
            if (!it.isCancelled) {
                return if (it.isDone) {
                    Timber.d("GetOrAwait browserFuture get returned")
                    // get() does not block here because isDone is already true.
                    it.get()
                } else {
                    Timber.d("GetOrAwait browserFuture await returned")
                    it.await()
                }
            }
        }

        if (!configurationProvider.connector.isConnected()) {
            Timber.d("GetOrAwait null returned")
            return null
        }

        // Connects immediately in case browser future is null or cancelled but connect is still requested
        return if (connect()) {
            Timber.d("GetOrAwait mediaBrowser after successful connection attempt returned")
            mediaBrowser
        } else {
            Timber.d("GetOrAwait null after unsuccessful connection attempt returned")
            null
        }
    }

    /**
     * Returns true early when a live future and browser already exist. Otherwise it builds a
     * browser for the library service's session token and suspends until the browser is ready.
     */
    private suspend fun connect(): Boolean = withContext(Dispatchers.Main) {
        Timber.d("Connect called")

        connectMutex.withLock {
            browserFuture?.let {
                if (!it.isCancelled && mediaBrowser != null) {
                    Timber.d("Already connected")
                    return@withContext true
                }
            }

            try {
                Timber.d("Connection started")

                val browserFuture = MediaBrowser.Builder(
                    context,
                    SessionToken(context, ComponentName(context, AudiobookPlayerMediaLibraryService::class.java))
                ).buildAsync()

                // browserFuture is stored only after await succeeds, so a failed build leaves both
                // fields as they were.
                mediaBrowser = browserFuture.await()
                this@AudiobookPlayerMediaBrowserConnector.browserFuture = browserFuture

                Timber.d("Successfully connected")

                // The listener is attached before onConnected runs, so the callback receives a
                // browser that already reports player events.
                mediaBrowser?.apply {
                    addListener(playerListener)
                    onConnected(this)
                }

                true
            } catch (e: Exception) {
                // Any build or connection failure is logged and reported as false instead of being
                // thrown to the caller.
                Timber.e(e)
                false
            }
        }
    }

    /**
     * Runs on the main thread like connect. It stops the player, removes the listener and releases
     * the future.
     */
    suspend fun disconnect() {
        withContext(Dispatchers.Main) {
            Timber.d("Disconnect called")

            try {
                mediaBrowser?.run {
                    stop()
                    removeListener(playerListener)
                }
                browserFuture?.let { MediaController.releaseFuture(it) }
            } catch (e: Exception) {
                Timber.e(e)
            } finally {
                // Runs even when stop, removeListener or releaseFuture throws, or when nothing was
                // connected, so state is always reset and onDisconnected is always called.
                mediaBrowser = null
                browserFuture = null
                onDisconnected()

                Timber.d("Disconnected")
            }
        }
    }
}

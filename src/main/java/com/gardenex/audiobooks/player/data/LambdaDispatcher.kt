/*
 * Bundles many small callbacks into one function object: a LambdaDispatcher is built with a kind
 * number and a target, and invoke casts the target and its single argument to the types that kind
 * expects, then runs that kind's work. The kinds cover player state reactions, HTTP cache setup,
 * autofill focus and bounds, text-to-speech state, track payload filtering, category tabs, the
 * login screen and serialization descriptors. Kind 6 creates a second dispatcher of kind 7 that
 * carries the cache storage it just made, so the two run in that order. Kinds 11, 14 and 16 return
 * a value, unlisted kinds return the target as a serializer, and most others return Unit; a target
 * or argument of another type makes the cast fail with an exception.
 */
package com.gardenex.audiobooks.player.data

import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import com.gardenex.audiobooks.player.data.browser.AudiobookPlayerMediaBrowserImpl
import com.gardenex.audiobooks.player.data.browser.BrowserLambdaDispatcher
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerLastPlayedEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.AudiobookPlayerPreCacheEventsExecutorImpl
import com.gardenex.audiobooks.player.data.event.cache.model.PreCacheTriggerEvent
import com.gardenex.audiobooks.player.data.extension.toPlaybackData
import com.gardenex.audiobooks.player.data.model.AudiobookDiscTrackId
import com.gardenex.audiobooks.player.data.model.DiscTrackIndex
import com.gardenex.audiobooks.player.data.model.TrackDownloadId
import com.gardenex.audiobooks.player.data.model.TrackPayloadData
import com.gardenex.audiobooks.player.data.provider.AudiobookPlayerMediaControllerProvider
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookLegacyBasePlayerControlView
import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import com.gardenex.kit.common.presentation.component.text.input.autofill.AutofillNodeHandler
import com.gardenex.tts.data.manager.factory.TextToSpeechFactoryImpl
import com.gardenex.tts.domain.manager.model.InitializationState
import cz.obdazo.app.OtpLoginFragment
import cz.obdazo.app.audiobook.data.AudiobookPlayerConfigurationProviderImpl
import cz.obdazo.app.categories.CategoriesFragment
import cz.obdazo.app.categories.data.Category
import cz.obdazo.app.main.MainActivity
import cz.obdazo.app.tools.FragmentTabItem
import cz.vodafone.galerie.R
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.CacheStorage
import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import timber.log.Timber

/**
 * kind is fixed at construction and picks the branch in invoke; target is the object that branch
 * acts on, typed Any? so that one class can serve owners that have nothing else in common.
 */
class LambdaDispatcher(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * p1 is the one argument the caller passes; its expected type depends on kind, and the return
     * value is meaningful only for kinds 11, 14, 16 and the else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val self = target as AudiobookSamplePlayerControllerImpl
                p1 as AudiobookPlayerPlaybackState
                throw NullPointerException()
            }

            1 -> {
                // Runs against a connected MediaBrowser. Volume and the current item are copied
                // from the browser into self, while speed goes the other way, so self's stored
                // speed overrides whatever speed the browser had.
                p1 as MediaBrowser
                val self = target as AudiobookPlayerMediaBrowserImpl
                Timber.d("Init called")

                // sync volume
                self.volume.value = p1.deviceVolume

                // sync player item
                self.playbackData.value = p1
                    .currentMediaItem
                    ?.let {
                        // With no current item, playbackData becomes null without this block
                        // running; if the mediaId can't be turned into playback data, the warning
                        // is logged and playbackData is also null.
                        try {
                            it.mediaId.toPlaybackData()
                        } catch (e: Exception) {
                            Timber.w("ToPlaybackData: MediaItem mediaId is probably empty, this should not happen.")
                            null
                        }
                    }

                // sync speed
                p1.setPlaybackSpeed(self.playbackSpeed.value.speed)
            }

            2 -> {
                p1 as AudiobookPlayerPlaybackState
                // Persists resume data per playback state: Preparing and a user pause save the
                // current track position, Playing saves the audiobook id, and nothing is saved
                // when there is no current track id.
                val self = target as AudiobookPlayerLastPlayedEventExecutorImpl
                val player = self.player
                if (p1 == AudiobookPlayerPlaybackState.Preparing) {
                    player.currentTrackId?.also { audiobookTitle ->
                        self.storeLastPosition(durationMs = player.currentTrackPosition, audiobookTitle = audiobookTitle)
                    }
                }
                else if (p1 == AudiobookPlayerPlaybackState.Playing) {
                    self.storeLastPlayedAudiobookId(player.audiobookId)
                }
                else if (p1 is AudiobookPlayerPlaybackState.Paused) {
                    when (p1.reason) {
                        AudiobookPlayerPlaybackState.Paused.Reason.USER ->
                            player.currentTrackId?.let { self.storeLastPosition(player.currentTrackPosition, it) }
                        AudiobookPlayerPlaybackState.Paused.Reason.ENDED -> {
                            // Finished audiobook starts again from its first track.
                            player.currentTrackId?.let {
                                // Whatever track ended, the stored id keeps only its audiobook and
                                // switches to DiscTrackIndex.zero, stored with a zero position, so
                                // the next start of that audiobook begins at its first track.
                                val id = AudiobookDiscTrackId.create(
                                    audiobookId = AudiobookDiscTrackId.getAudiobookId(it),
                                    index = DiscTrackIndex.zero,
                                )

                                self.storeLastPosition(Duration.ZERO, id)
                            }
                        }
                        AudiobookPlayerPlaybackState.Paused.Reason.AUDIO_FOCUS_LOSS ->
                            Unit // ignored
                    }
                }
                else if (p1 is AudiobookPlayerPlaybackState.Stopped) {
                    when (p1.reason) {
                        // Only the last-played audiobook id is cleared here; no stored position is
                        // touched.
                        AudiobookPlayerPlaybackState.Stopped.Reason.CLEAR ->
                            self.storeLastPlayedAudiobookId(audiobookId = null)
                        AudiobookPlayerPlaybackState.Stopped.Reason.UNKNOWN ->
                            Unit // last position is kept
                    }
                }
            }

            3 -> {
                p1 as AudiobookPlayerPlaybackState
                // Stops the timer that waits for a media item to end: any stop ends it, and a
                // pause ends it only when it is an ENDED pause.
                val self = target as AudiobookPlayerTimerWaitForMediaEndEventExecutorImpl
                if (p1 is AudiobookPlayerPlaybackState.Stopped) {
                    self.stopTimer()
                }
                if (p1 is AudiobookPlayerPlaybackState.Paused) {
                    // Both conditions must hold: if waitItemId names the item that just ended, the
                    // timer stops; an item ending while another id is awaited leaves the timer
                    // running.
                    if (p1.reason == AudiobookPlayerPlaybackState.Paused.Reason.ENDED &&
                        self.currentItemId == self.waitItemId
                    ) {
                        self.stopTimer()
                    }
                }
            }

            4 -> {
                p1 as AudiobookPlayerPlaybackState
                // Drives pre-caching from playback state; states other than Preparing, Stopped,
                // Paused and Playing fall through the when and change nothing.
                val self = target as AudiobookPlayerPreCacheEventsExecutorImpl
                when {
                    p1 == AudiobookPlayerPlaybackState.Preparing ||
                            p1 is AudiobookPlayerPlaybackState.Stopped ||
                            p1 is AudiobookPlayerPlaybackState.Paused -> {
                        // Cancel almost End Job when player is stopped or paused.
                        self.almostMediaItemEndJob?.let { endJob ->
                            endJob.job?.cancel()
                            // The reference is cleared after cancelling, so the holder keeps no
                            // cancelled job.
                            endJob.job = null
                        }
                    }

                    p1 == AudiobookPlayerPlaybackState.Playing -> {
                        // Playing restarts the almost-at-end job and sends a Playing trigger to
                        // the collector; either is skipped when its holder is null.
                        self.almostMediaItemEndJob?.start()
                        self.collectorJob?.trigger(PreCacheTriggerEvent.Playing)
                    }
                }

            }

            5 -> {
                // Tears down a control view: the click listener and player are cleared before any
                // pending controller future is released, and a future that is already cancelled is
                // left alone.
                val self = target as AudiobookPlayerMediaControllerProvider
                p1 as AudiobookLegacyBasePlayerControlView
                p1.setButtonOnClickListener(null)
                p1.setPlayer(null)

                // Release any ongoing attempt to construct a MediaController
                self.controllerFuture?.takeIf { it.isCancelled.not() }?.let { MediaController.releaseFuture(it) }
            }

            6 -> {
                // Configures a Ktor client: a new cache storage is created on each call, then
                // handed to the HttpCache plugin through a kind 7 dispatcher.
                val self = target as HttpClientCacheStorage
                p1 as HttpClientConfig<*>
                val storage = self.createCacheStorage()
                // The cast works because a function type with a receiver, HttpCache.Config.() ->
                // Unit, is the same at runtime as a one-argument function taking the config, which
                // is what kind 7 handles.
                @Suppress("UNCHECKED_CAST")
                p1.install(HttpCache, LambdaDispatcher(7, storage) as HttpCache.Config.() -> Unit)
            }

            7 -> {
                // Runs inside the HttpCache config block and registers the storage made by kind 6
                // as the public cache storage.
                val storage = target as CacheStorage
                val config = p1 as HttpCache.Config
                config.publicStorage(storage)
            }

            8 -> {
                // Focus drives autofill: gaining focus requests autofill for the node, and losing
                // it cancels the request.
                val self = target as AutofillNodeHandler
                p1 as FocusState
                if (p1.isFocused) {
                    self.requestAutofillForNode()
                } else {
                    self.cancel()
                }
            }

            9 -> {
                // Keeps the autofill node's bounding box in window coordinates, set again on each
                // call with the latest layout.
                val node = target as AutofillNode
                val p2 = p1 as LayoutCoordinates
                node.boundingBox = p2.boundsInWindow()
            }

            10 -> {
                // Logs each text-to-speech initialization state and publishes it through self's
                // initializationState.
                val self = target as TextToSpeechFactoryImpl
                p1 as InitializationState
                Timber.d("TextToSpeech initialization state: $p1")
                self.initializationState.value = p1
            }

            11 -> {
                val self = target as AudiobookPlayerConfigurationProviderImpl
                p1 as Pair<*, *>
                // The payload is returned only when the download id starts with the current user's
                // id followed by '-', ignoring case. For example, "U42-7" matches user "u42". With no user or
                // another user's prefix, the result is null.
                val trackId = (p1.first as TrackDownloadId).value
                // p1 must be a Pair of a TrackDownloadId and a TrackPayloadData in that order;
                // other contents fail the casts.
                val payload = p1.second as TrackPayloadData

                val userId = AudiobookPlayerConfigurationProviderImpl.currentUserId(self)
                return if (userId != null && trackId.startsWith("$userId-", ignoreCase = true)) payload else null
            }

            12 -> {
                // Builds the category tabs: adapter items and TabLayout tabs come from the same
                // list, so tab index i matches category i.
                val self = target as CategoriesFragment
                @Suppress("UNCHECKED_CAST")
                val p2 = p1 as List<Category>
                val adapter = self.adapter
                val tabItems = p2.map { category ->
                    FragmentTabItem(category.title, BrowserLambdaDispatcher(6, category))
                }
                // The adapter's items are replaced only if they differ from the new tab items. An
                // equal list is kept as it is.
                if (adapter.items != tabItems) {
                    adapter.items = tabItems
                    adapter.notifyDataSetChanged()
                }

                // Rebuild the tabs without notifying the listener, then reselect the stored position.
                val tabLayout = self.binding.tabLayout
                val listener = self.onTabSelectedListener
                // The listener is detached while tabs are removed and added, so selection changes
                // caused by the rebuild are not delivered to it.
                tabLayout.removeOnTabSelectedListener(listener)
                tabLayout.removeAllTabs()
                val selectedPosition = self.viewModel.selectedTabPosition.value
                var listenerAdded = false
                p2.forEachIndexed { index, category ->
                    val tab = tabLayout.newTab()
                    tab.setText(category.title)
                    tabLayout.addTab(tab)
                    // Example: with three categories and stored position 1, the listener is
                    // attached at index 1 and that tab is selected, so the listener receives this
                    // selection; with a null position or 5, no tab is selected explicitly and the
                    // listener is attached after the loop.
                    if (selectedPosition != null && selectedPosition == index) {
                        tabLayout.addOnTabSelectedListener(listener)
                        tabLayout.selectTab(tab, true)
                        listenerAdded = true
                    }
                }
                if (!listenerAdded) {
                    tabLayout.addOnTabSelectedListener(listener)
                }
            }

            13 -> {
                // True shows the login screen, false removes it.
                val activity = target as MainActivity
                if (p1 as Boolean) {
                    // The null check keeps repeated true values from adding a second login
                    // fragment.
                    if (activity.loginFragment == null) {
                        val fragment = OtpLoginFragment()
                        activity.loginFragment = fragment
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        transaction.add(R.id.content_wrapper, fragment, "LoginFragment")
                        transaction.commit()
                        // Besides adding the fragment, the back callback is enabled, the action
                        // item is hidden and the login item's icon becomes a close icon; missing
                        // menu items are skipped.
                        activity.loginCallback.isEnabled = true
                        activity.actionMenuItem?.isVisible = false
                        activity.loginMenuItem?.setIcon(R.drawable.ic_outline_close_24)
                    }
                } else {
                    activity.removeLoginFragment()
                }
            }

            14 -> {
                // Returns a "name: serialName" label for element index p1; for example, an element
                // "id" whose descriptor's serial name is "kotlin.Int" gives "id: kotlin.Int".
                val self = target as SerialDescriptorImpl
                p1 as Int
                return "${self.getElementName(p1)}: ${self.getElementDescriptor(p1).serialName}"
            }

            15 -> {
                val self = target as ObjectSerializer
                val p2 = p1 as ClassSerialDescriptorBuilder
                p2.b = self.b
            }

            16 -> {
                // Same label as kind 14, built from a plugin-generated descriptor.
                val self = target as PluginGeneratedSerialDescriptor
                p1 as Int
                return "${self.getElementName(p1)}: ${self.getElementDescriptor(p1).serialName}"
            }

            17 -> {
                // Adds the elements in the order first, second, third, so they take indices 0, 1
                // and 2 in the built descriptor.
                val self = target as TripleSerializer
                val p2 = p1 as ClassSerialDescriptorBuilder
                p2.element("first", self.a.descriptor)
                p2.element("second", self.b.descriptor)
                p2.element("third", self.c.descriptor)
            }

            else -> {
                // Any kind outside 0 to 17 returns the target itself cast to a serializer, and p1
                // is ignored.
                return target as KSerializer<*>
            }
        }
        // Every listed branch that does not return on its own ends here with Unit.
        return Unit
    }
}

/*
 * Shows or removes an audiobook player fragment depending on whether the media kit repository
 * reports playback. Once a subclass calls initializeObservers, a false isPlayingFlow value adds
 * the fragment, or hides it if it is already there, and a true value resumes the controller unless
 * it is stopped and then removes the fragment. Each fragment transaction posts an
 * ActivityActionRunnable on commit, so the bottom padding of the container's first child is
 * adjusted only after the change lands. Subclasses supply the fragment class, its arguments and
 * the view ids.
 */
package com.gardenex.kit.media.presentation.audiobook.activity.player

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardenex.audiobooks.player.domain.AudiobookPlayerController
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.media.domain.audiobook.repository.AudiobookPlayerMediaKitRepository
import cz.vodafone.galerie.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

abstract class AudiobookPlayerBaseAbstractActivity : AppCompatActivity() {

    @Inject
    lateinit var playerController: AudiobookPlayerController

    @Inject
    lateinit var playerMediaKitRepository: AudiobookPlayerMediaKitRepository

    abstract val fragmentClass: Class<out Fragment>

    abstract val fragmentArguments: Bundle?

    @get:IdRes
    abstract val playerContainerId: Int

    @get:IdRes
    abstract val fragmentId: Int

    /**
     * Gates the fragment re-adding in onConfigurationChanged.
     */
    protected val fragmentRestoreEnabled: Boolean = true

    @CallSuper
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // After a configuration change, the fragment is re-added only while isPlayingFlow reports
        // false.
        if (fragmentRestoreEnabled && !playerMediaKitRepository.isPlayingFlow.value) {
            addFragment()
        }
    }

    protected fun initializeObservers() {
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts when it starts again, and the
            // flow's current value is applied again on each restart.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    playerMediaKitRepository.isPlayingFlow.collectLatest {
                        if (!it) {
                            if (supportFragmentManager.findFragmentById(fragmentId) != null) {
                                hidePlayerFragment()
                            } else {
                                addFragment()
                            }
                        } else {
                            // Play is requested for every playback state except Stopped.
                            if (playerController.playbackState.value !is AudiobookPlayerPlaybackState.Stopped) {
                                playerController.play()
                            }

                            removeFragment()
                        }
                    }
                }
            }
        }
    }

    protected open fun removeFragment() {
        val fragment = supportFragmentManager.findFragmentById(fragmentId)

        if (fragment != null) {
            supportFragmentManager
                .beginTransaction()
                .apply {
                    remove(fragment)
                    // Once the removal commits, the runnable resets the bottom padding to zero.
                    runOnCommit(
                        ActivityActionRunnable(
                            activity = this@AudiobookPlayerBaseAbstractActivity,
                            actionType = ACTION_DISMISS_FRAGMENT
                        )
                    )
                }
                .commitAllowingStateLoss()
        }
    }

    protected fun addFragment() {
        supportFragmentManager
            .beginTransaction()
            .apply {
                // Each call builds a new instance of fragmentClass with fragmentArguments, in
                // place of any fragment already in fragmentId.
                replace(fragmentId, fragmentClass, fragmentArguments)

                // Set post commit to ensure we can adjust container height after the commit of the fragment
                runOnCommit(
                    ActivityActionRunnable(
                        activity = this@AudiobookPlayerBaseAbstractActivity,
                        actionType = ACTION_ENABLE_FRAGMENT
                    )
                )
                // Allowing state loss lets this commit run after the activity's state is saved,
                // but such a transaction is not restored later.
                commitAllowingStateLoss()
            }
    }

    /**
     * Changes only the first child of the container: left is 0, top and right use DEFAULT_VALUE,
     * and bottom is the collapsed player height when hasPlayer is true, otherwise zero. It does
     * nothing if the container or the child is missing.
     */
    fun setBottomPadding(hasPlayer: Boolean) {
        findViewById<ViewGroup>(playerContainerId)
            ?.getChildAt(0)?.setPadding(
                0,
                DEFAULT_VALUE,
                DEFAULT_VALUE,
                if (hasPlayer) {
                    resources.getDimensionPixelSize(R.dimen.audiobook_collapsed_player_height)
                } else {
                    DEFAULT_VALUE
                }
            )
    }

    /**
     * First reserves space for the collapsed player. If the repository is prepared and the
     * fragment has a view, it then releases the repository, hides the view and clears the padding.
     * Otherwise the space stays reserved.
     */
    fun hidePlayerFragment() {
        setBottomPadding(true)

        if (playerMediaKitRepository.isPrepared) {
            supportFragmentManager.findFragmentById(fragmentId)?.view?.let {
                playerMediaKitRepository.release()
                it.visibility = View.GONE
                setBottomPadding(false)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}

/*
 * Shows the audiobook player in a bottom sheet that moves between a collapsed pager and an
 * expanded view. It overrides hooks and members of Hilt_AudiobookPlayerContainerFragment, which
 * supplies behavior, bottomSheetCallback, collapse and expand. The bottom navigation follows the
 * sheet: it gets the slide offset while the sheet is dragged, 0 on collapse and 1 on expand.
 * onCreateView must run before pageContainer or collapseButton are read, because both read the
 * lateinit binding. Inside the expanded view, showPanel switches between the player and the track
 * list.
 */
package cz.obdazo.app.audiobook.presentation.fragment.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gardenex.kit.common.extension.fadeOut
import com.gardenex.kit.media.presentation.audiobook.adapter.player.collapsed.AudiobookCollapsedPlayerPagerAdapter
import cz.obdazo.app.audiobook.presentation.viewmodel.player.AudiobookPlayerContainerFragmentViewModel
import cz.obdazo.app.databinding.FragmentAudiobookPlayerContainerBinding
import cz.obdazo.app.main.MainActivity
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * A fragment represents the [Audiobook] player container built with collapsed/expanded view capabilities.
 */
@AndroidEntryPoint
class AudiobookPlayerContainerFragment : Hilt_AudiobookPlayerContainerFragment<AudiobookPlayerContainerFragmentViewModel>() {

    // Lateinit variables
    private lateinit var binding: FragmentAudiobookPlayerContainerBinding

    /**
     * @inheritDoc
     */
    override val containerViewModel by viewModels<AudiobookPlayerContainerFragmentViewModel>()

    /**
     * @inheritDoc
     */
    override val pageContainer: ViewPager get() = binding.collapsedPlayerViewPager

    /**
     * @inheritDoc
     */
    override val collapseButton: ImageButton get() = binding.expandedPlayerCollapseButton

    /**
     * @inheritDoc
     */
    override fun onSheetSlide(slideOffset: Float) {
        (activity as? MainActivity)?.setBottomNavigationTranslation(slideOffset)
    }

    /**
     * @inheritDoc
     */
    override fun onSheetHidden() {
        // When the sheet hides, the expanded view goes back to the player panel and the track list
        // button is deselected.
        showPanel(binding, false)
    }

    /**
     * @inheritDoc
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view returned by super is ignored, and the binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate views
        binding = FragmentAudiobookPlayerContainerBinding.inflate(inflater, container, false).apply {
            // The behavior stored here is what isExpanded and isCollapsing read. The callback is
            // attached before the peek height is changed.
            behavior = BottomSheetBehavior.from(audiobookPlayerBottomSheetContainer).apply {
                addBottomSheetCallback(bottomSheetCallback)

                // Parse layout flags
                val useExtendedPeekHeight = arguments?.getBoolean("ARG_USE_EXTENDED_PEEK_HEIGHT", false) ?: false

                // Do we have to use extended peek height?
                if (useExtendedPeekHeight) {
                    // The peek height changes only when the argument is true. With no arguments or
                    // no key, the behavior keeps its existing peek height.
                    peekHeight = requireContext().resources.getDimensionPixelSize(R.dimen.audiobook_collapsed_player_extended_peek_height)
                }
            }
            expandedPlayerTrackListButton.setOnClickListener {
                // Toggles the panels: while the track list is visible this passes false and brings
                // back the player. It uses the binding from apply, the same object that is later
                // stored in binding.
                showPanel(this@apply, !trackListFragmentContainer.isVisible)
            }
        }

        // Set up ViewPager
        pageContainer.apply {
            // Keeps two pages on each side of the current one alive.
            offscreenPageLimit = 2
            adapter = AudiobookCollapsedPlayerPagerAdapter(childFragmentManager)
            // Opens on page 1 without animation.
            setCurrentItem(1, false) // true for smooth scrolling

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Swiping to a new page while the sheet rests expanded collapses it. The sheet
                    // does not collapse while it is settling, whichever way it is moving, so
                    // collapse is not started again while the sheet is moving.
                    if (isExpanded() && !isCollapsing()) {
                        collapse()
                    }
                }
            })
        }

        // Set up collapse button
        collapseButton.setOnClickListener { collapse() }
        return binding.root
    }

    /**
     * Whether the bottom sheet rests expanded.
     */
    private fun isExpanded() = behavior.state == BottomSheetBehavior.STATE_EXPANDED

    /**
     * Whether the bottom sheet is settling, as it does on its way to the collapsed state.
     */
    private fun isCollapsing() = behavior.state == BottomSheetBehavior.STATE_SETTLING

    /**
     * @inheritDoc
     */
    override fun collapse() {
        (activity as? MainActivity)?.setBottomNavigationTranslation(0f)
        // The bottom navigation is set before the base collapse runs.
        super.collapse()
    }

    /**
     * @inheritDoc
     */
    override fun expand() {
        (activity as? MainActivity)?.setBottomNavigationTranslation(1f)
        // The bottom navigation is set before the base expand runs.
        super.expand()
    }

    // Companion object

    companion object {

        // Constants
        const val INITIAL_VALUE = 0

        /**
         * Takes the binding as a parameter so it can be called from inside the apply block in
         * onCreateView and from onSheetHidden. With visible true it fades out the player and shows
         * the track list; with false it does the reverse. The container being shown is made
         * visible in the block passed to fadeOut. The button's selected state changes at once,
         * without waiting for the fade.
         */
        fun showPanel(binding: FragmentAudiobookPlayerContainerBinding, visible: Boolean) {
            if (visible) {
                binding.audiobookPlayerFragmentContainer.fadeOut {
                    binding.trackListFragmentContainer.isVisible = true
                }
            } else {
                binding.trackListFragmentContainer.fadeOut {
                    binding.audiobookPlayerFragmentContainer.isVisible = true
                }
            }
            binding.expandedPlayerTrackListButton.isSelected = visible

        }

    }

}

/*
 * Base for an audiobook player shown in a bottom sheet. When the sheet is collapsed it shows the
 * page container, and when it is expanded it shows the collapse button. The sheet callback and the
 * view model's expandedFlow both drive these same visibility toggles and report the expanded flag
 * to containerViewModel.sheetState. expand and collapse also move the sheet between its collapsed
 * and expanded states. Subclasses must assign behavior before the view is destroyed, because
 * onDestroyView reads it.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gardenex.kit.common.presentation.adapter.OnPageChangeListenerAdapter
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookPlayerBaseContainerFragmentViewModel
import kotlinx.coroutines.launch

internal abstract class AudiobookPlayerBaseContainerFragment<VM : AudiobookPlayerBaseContainerFragmentViewModel> : Fragment() {

    // ---------- properties - view model ----------

    abstract val containerViewModel: VM

    // ---------- properties - views ----------

    abstract val pageContainer: ViewPager
    abstract val collapseButton: ImageButton
    /**
     * Being lateinit, reading this before assignment throws; expand, collapse and onDestroyView
     * all read it.
     */
    lateinit var behavior: BottomSheetBehavior<out View>

    // ---------- callbacks ----------

    abstract fun onSheetHidden()

    open fun onSheetSlide(slideOffset: Float) {
    }

    protected val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Holds the state from the previous onStateChanged call and starts at 0, so the first
        // change always passes the check below.
        var lastState = 0

        override fun onStateChanged(view: View, state: Int) {
            // When the sheet leaves the collapsed state, visibility is left to onSlide. For
            // example, collapsed to dragging skips this block, but dragging to expanded hides the
            // page container and shows the button.
            if (lastState != BottomSheetBehavior.STATE_COLLAPSED) {
                pageContainer.visibility = if (state == BottomSheetBehavior.STATE_COLLAPSED)
                    View.VISIBLE
                else View.GONE
                collapseButton.visibility = if (state != BottomSheetBehavior.STATE_COLLAPSED)
                    View.VISIBLE
                else View.GONE
            }

            // Dragging, settling and other states only update lastState; a collapse also runs the
            // subclass hook before the flag is cleared.
            when (state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    containerViewModel.sheetState.setExpanded(true)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    onSheetHidden()
                    containerViewModel.sheetState.setExpanded(false)
                }
            }

            lastState = state
        }

        override fun onSlide(view: View, slideOffset: Float) {
            // An offset below 0.01 counts as collapsed, so 0.005 shows the page container and 0.5
            // shows the button. This runs on every slide event, so setExpanded may be called many
            // times per gesture.
            if (slideOffset < 0.01f) {
                pageContainer.visibility = View.VISIBLE
                collapseButton.visibility = View.GONE
                containerViewModel.sheetState.setExpanded(false)
            } else {
                pageContainer.visibility = View.GONE
                collapseButton.visibility = View.VISIBLE
                containerViewModel.sheetState.setExpanded(true)
            }

            onSheetSlide(slideOffset)
        }
    }

    // ---------- public methods ----------

    open fun expand() {
        pageContainer.visibility = View.GONE
        collapseButton.visibility = View.VISIBLE
        // The sheet state only changes from collapsed; while dragging or settling, only the
        // visibility changes.
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    open fun collapse() {
        pageContainer.visibility = View.VISIBLE
        collapseButton.visibility = View.GONE
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    // ---------- override methods ----------

    private inner class PageChangeListener : OnPageChangeListenerAdapter() {
        override fun onPageScrollStateChanged(state: Int) {
            // Every non-dragging scroll state, such as idle or settling, reports a drag end, so
            // one gesture can report it more than once.
            if (state != ViewPager.SCROLL_STATE_DRAGGING) {
                containerViewModel.sheetState.onPageDragEnded()
            }
        }
    }

    @CallSuper
    override fun onDestroyView() {
        behavior.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
    }

    @CallSuper
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from a new collect
            // when it is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emitted true expands the sheet and each false collapses it.
                    containerViewModel.expandedFlow.collect { escPressed ->
                        if (escPressed) {
                            expand()
                        } else {
                            collapse()
                        }
                    }
                }
            }
        }
    }
}

/*
 * Sets up a two-page pager for the collapsed audiobook player. Position PLAYER_PAGE (1) gets the
 * player fragment, and any other position gets an empty placeholder fragment.
 */
package com.gardenex.kit.media.presentation.audiobook.adapter.player.collapsed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed.AudiobookCollapsedPlayerEmptyPlaceholderFragment
import com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed.AudiobookCollapsedPlayerFragment
import com.gardenex.kit.media.presentation.shared.adapter.FragmentStatePagerAdapter

/**
 * View pager adapter that provides access to the audiobook player fragments.
 */
class AudiobookCollapsedPlayerPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {

    /**
     * Public so code outside the adapter can refer to the player position. It must stay below
     * getCount(), or the player fragment can never be shown.
     */
    companion object {
        /**
         * Page position of the player.
         */
        const val PLAYER_PAGE = 1
    }

    override fun getCount(): Int {
        return 2
    }

    /**
     * Makes a new fragment on each call. Position 1 gets the player, and every other index, such
     * as 0, falls to the placeholder branch.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            PLAYER_PAGE -> AudiobookCollapsedPlayerFragment()
            else -> AudiobookCollapsedPlayerEmptyPlaceholderFragment()
        }
    }
}

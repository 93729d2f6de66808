package com.gardenex.kit.media.presentation.shared.adapter

import androidx.fragment.app.FragmentManager

/**
 * Fragment state pager adapter of the media kit; only the current page's fragment is resumed,
 * the others stay started.
 */
@Suppress("DEPRECATION")
abstract class FragmentStatePagerAdapter(manager: FragmentManager) :
    androidx.fragment.app.FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

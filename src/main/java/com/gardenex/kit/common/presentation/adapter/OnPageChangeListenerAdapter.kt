/*
 * Base for ViewPager page-change listeners that ignores every event; subclasses can override only
 * onPageScrollStateChanged, because the other two callbacks are final.
 */
package com.gardenex.kit.common.presentation.adapter

import androidx.viewpager.widget.ViewPager

abstract class OnPageChangeListenerAdapter : ViewPager.OnPageChangeListener {

    final override fun onPageSelected(position: Int) {
        // ignore this
    }

    /**
     * This callback alone stays open, so subclasses can react to scroll-state changes.
     */
    override fun onPageScrollStateChanged(state: Int) {
        // ignore this
    }

    final override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // ignore this
    }
}

/*
 * ViewPager2 adapter that builds each page's fragment by calling the factory of the tab at that
 * position.
 */
package cz.obdazo.app.tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentTabItemAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
): FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Setting this list does not refresh the pager, so assign it before attaching the adapter or
     * notify the adapter afterwards.
     */
    var tabItems: List<FragmentTabItem> = emptyList()

    override fun createFragment(position: Int): Fragment {
        return tabItems[position].fragmentProvider.invoke()
    }

    override fun getItemCount(): Int {
        return tabItems.size
    }
}

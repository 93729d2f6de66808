/*
 * Library screen hosting three pager tabs, magazines, books and audiobooks, each page built by a
 * factory lambda in its FragmentTabItem. The same tab list feeds both the pager adapter and the
 * TabLayoutMediator, so tab titles and pages share the same positions. Reselecting a tab, or
 * calling scrollToTop from outside, forwards the scroll request to the page fragment currently
 * shown.
 */
package cz.obdazo.app.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cz.obdazo.app.Resettable
import cz.obdazo.app.databinding.LayoutTabWithPagerBinding
import cz.obdazo.app.tools.FragmentTabItem
import cz.obdazo.app.tools.FragmentTabItemAdapter
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LibraryFragment : Hilt_LibraryFragment(), Resettable {
    private lateinit var adapter: FragmentTabItemAdapter
    private lateinit var binding: LayoutTabWithPagerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutTabWithPagerBinding.inflate(inflater, container)
        // Array order sets the page positions: 0 magazines, 1 books, 2 audiobooks.
        val tabs = arrayOf(
            FragmentTabItem(requireContext().getString(R.string.title_magazines)) { MagazinesLibraryFragment() },
            FragmentTabItem(requireContext().getString(R.string.title_books)) { BooksLibraryFragment() },
            FragmentTabItem(requireContext().getString(R.string.title_abooks)) { AudiobookLibraryFragment() })
        val items = tabs.toList()

        adapter = FragmentTabItemAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        ).apply {
            // only replace the tabs when they differ from the current ones
            if (!tabItems.containsAll(items)) {
                tabItems = items
                // With three tabs this refreshes positions 0 through 2.
                notifyItemRangeChanged(0, items.size)
            }
        }
        binding.pager.adapter = adapter

        // scroll to top
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the already selected tab scrolls its page back to the top.
            override fun onTabReselected(tab: TabLayout.Tab) {
                scrollToTop()
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position -> tab.text = items[position].title }.attach()
        return binding.rootView
    }

    /**
     * Scroll top is delegated from the parent fragment to the page fragment currently shown
     * in the view pager, if that one is [Resettable].
     */
    override fun scrollToTop(): Boolean {
        if (!isVisible) return false

        val fragment =
            childFragmentManager.findFragmentByTag("f" + binding.pager.currentItem)
        // A page that isn't Resettable, or isn't found, gives false.
        return fragment is Resettable && fragment.scrollToTop()
    }

    companion object {
        // Read by the tab factories (ProviderLambda 20 to 22) before each page is built.
        const val DEFAULT_INDEX = 0
    }
}

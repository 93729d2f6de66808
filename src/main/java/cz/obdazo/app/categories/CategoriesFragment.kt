/*
 * Displays the book categories as tabs above a pager that has swiping turned off, with one book
 * fragment per category. Each time the view model's categories list changes, the adapter's items
 * are rebuilt and a new TabLayoutMediator is attached. Selecting a tab moves the pager and stores
 * the index in the view model's selectedTab, which is reapplied after every rebuild. onResume asks
 * the view model to refresh, and reselecting a tab hands scrollToTop to the current page's
 * fragment.
 */
package cz.obdazo.app.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import cz.obdazo.app.Resettable
import cz.obdazo.app.databinding.LayoutTabWithPagerBinding
import cz.obdazo.app.tools.FragmentTabItem
import cz.obdazo.app.tools.FragmentTabItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Shows the book categories as tabs above a pager.
 */
@AndroidEntryPoint
class CategoriesFragment : Hilt_CategoriesFragment(), Resettable {

    private val viewModel: CategoriesViewModel by viewModels()

    lateinit var binding: LayoutTabWithPagerBinding

    lateinit var adapter: FragmentTabItemAdapter

    private var mediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LayoutTabWithPagerBinding.inflate(inflater, container, false).also {
            // With swiping off, pages change only through the tab listener.
            it.pager.isUserInputEnabled = false
            // The adapter is tied to the view lifecycle and kept in a field so the observer can
            // reuse it.
            it.pager.adapter = FragmentTabItemAdapter(childFragmentManager, viewLifecycleOwner.lifecycle).also { adapter = it }
        }
        this.binding = binding
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        viewModel.refreshCategories()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            categories?.let {
                // The same adapter is reassigned with new items, and notifyDataSetChanged rebuilds
                // its pages.
                binding.pager.adapter = adapter.also {
                    it.tabItems = categories.map { category ->
                        FragmentTabItem(category.title) { CategoryBooksFragment.newInstance(category) }
                    }
                    it.notifyDataSetChanged()
                }
                binding.tabs.apply {
                    // The old mediator is detached first so that only one mediator links the tabs
                    // to the pager.
                    mediator?.detach()
                    mediator = TabLayoutMediator(this, binding.pager) { tab, position ->
                        tab.text = adapter.tabItems[position].title
                    }.also { it.attach() }
                    // Removing before adding keeps the listener registered only once across
                    // repeated emissions.
                    removeOnTabSelectedListener(onTabSelectedListener)
                    addOnTabSelectedListener(onTabSelectedListener)
                }
                // Reapplies the stored tab, defaulting to 0; for example, if the stored tab is 0
                // and the pager is already on 0, the listener returns early. If the tab doesn't
                // exist, the observer stops here.
                onTabSelectedListener.onTabSelected(binding.tabs.getTabAt(viewModel.selectedTab.value ?: 0) ?: return@observe)
            } ?: binding.tabs.apply {
                // A null list only unregisters the listener and leaves the pages as they were.
                removeOnTabSelectedListener(onTabSelectedListener)
            }
        }
    }

    override fun scrollToTop(): Boolean {
        if (isVisible && (binding.pager.adapter?.itemCount != 0)) {
            // ViewPager2 tags its page fragments as "f" + position
            val tag = "f" + binding.pager.currentItem
            (
                childFragmentManager.findFragmentByTag(tag)
                    as? Resettable
            )?.let { if (it.scrollToTop()) return true }
        }
        // Returns false when the fragment is hidden, when there are no pages, or when the current
        // page is not Resettable or does not scroll.
        return false
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        // Shared across selections so that a new selection can cancel the pending delayed move.
        private var job: Job? = null

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (binding.pager.currentItem == tab.position) {
                return
            }
            job?.cancel()
            // Sets the pager again 500 ms later, and only while the lifecycle is at least started.
            job = lifecycleScope.launchWhenStarted {
                delay(500)
                binding.pager.currentItem = tab.position
            }
            binding.pager.currentItem = tab.position
            viewModel.selectedTab.value = tab.position
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Reselecting a tab scrolls the current page back to its top.
            scrollToTop()
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }
}

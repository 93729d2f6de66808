/*
 * A base grid fragment that shows content items in a RecyclerView and switches between the
 * loading, recycler, empty and error views. The adapter is created once in onCreate and attached
 * again each time a view is made. onViewCreated sets the grid's column count. While the view is
 * started, it reloads on login or when the extra flow emits, and it clears the items on logout.
 * Subclasses supply the adapter and, if they need one, an extra flow.
 */
package cz.obdazo.app

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cz.obdazo.app.entities.ContentItem
import cz.vodafone.galerie.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

@Deprecated("Use Fragment + Lists.kt, ListFragment ...")
abstract class ContentItemsFragment<T : ContentItem> : DataFragment(), Resettable {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: ContentItemsAdapter<T>

    abstract fun createAdapter(): ContentItemsAdapter<T>

    /**
     * Returns false when there is no view or the layout manager is not linear. The
     * GridLayoutManager set in onViewCreated is a LinearLayoutManager, so the cast succeeds for
     * it. When the list is already at the top, this reloads instead of scrolling.
     */
    final override fun scrollToTop(): Boolean {
        if (view != null) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                recyclerView.smoothScrollToPosition(0)
            } else {
                showLoading()
            }
            return true
        }
        return false
    }

    /**
     * Reads the adapter created in onCreate, so it cannot be called before onCreate.
     */
    final override fun hasData(): Boolean {
        return adapter.itemCount > 0
    }

    /**
     * Subclasses return a flow whose later emissions should trigger a reload. Null means there is
     * no such flow.
     */
    open fun getAdditionalFlow(): Flow<Any>? = null

    fun showRecycler() {
        loadingProgress.visibility = View.GONE
        loadingError.visibility = View.GONE
        emptyView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    fun showEmptyState() {
        loadingProgress.visibility = View.GONE
        loadingError.visibility = View.GONE

        // Only a logged-in user sees the empty placeholder; a logged-out user sees nothing in its
        // place.
        emptyView.visibility = if (userRepository.isLoggedIn()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val adapter = this.adapter
        // The old size is read before clear so the removal notice covers every removed row. For
        // example, 12 items give notifyItemRangeRemoved(0, 12).
        adapter.items.run {
            val size = size
            clear()
            adapter.notifyItemRangeRemoved(0, size)
        }
        recyclerView.visibility = View.GONE
    }

    fun showEmptyResults() {
        if (hasData()) {
            // When is data available, we want to show nothing
            return
        }

        val adapter = this.adapter
        adapter.items.run {
            val size = size
            clear()
            adapter.notifyItemRangeRemoved(0, size)
        }

        // Unlike showEmptyState, this leaves the recycler's visibility unchanged and shows the
        // error view.
        loadingProgress.visibility = View.GONE
        emptyView.visibility = View.GONE
        loadingError.visibility = View.VISIBLE
    }

    // LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = createAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!

        // Layout manager with appropriate number of columns depending on the screen size
        val layoutManager = GridLayoutManager(
            requireContext(),
            recyclerView.context.resources.displayMetrics.widthPixels / recyclerView.context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
        )
        // The span count is the screen width divided by the item width with integer division. For
        // example, 1080 px / 320 px gives 3 columns.
        recyclerView.layoutManager = layoutManager

        recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Both child collectors run at the same time. They are cancelled when the view drops
            // below STARTED and start again when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    userRepository.observeUser().collect { user ->
                        // On logout clear all data, on login auto refresh
                        if (user != null) {
                            showLoading()
                        } else {
                            showEmptyState()
                        }
                    }
                }

                launch {
                    // drop(1) skips the first value of each new collection, so only later
                    // emissions reload. When there is no extra flow, this child ends at once.
                    getAdditionalFlow()?.drop(1)?.collect() {
                        showLoading()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so detach it from the RecyclerView being discarded.
        recyclerView.adapter = null
        super.onDestroyView()
    }
}

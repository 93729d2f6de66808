package cz.obdazo.app.library

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.obdazo.app.ContentItemClickListener
import cz.obdazo.app.ContentItemsAdapter
import cz.obdazo.app.ContentItemsFragment
import cz.obdazo.app.TitleType
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.entities.ContentItem
import cz.obdazo.app.entities.Magazine
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Library screen with magazines grouped by periodical; opening a periodical shows its editions.
 */
@AndroidEntryPoint
class PeriodicalsLibraryFragment : Hilt_PeriodicalsLibraryFragment<Magazine>() {

    //region PROPERTIES

    /**
     * Media item data change event use case.
     */
    @Inject
    lateinit var dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase

    //endregion

    //region INHERITED METHODS

    override fun showLoading() {
        super.showLoading()

        // do we have user logged in?
        if (!userRepository.isLoggedIn()) {
            // Logged-out users get the empty state and no library request is made.
            showEmptyState()
            return
        }

        // load library items from the API
        digiApi.loadLibrary("floowie", object : DigiApi.OnLibraryListener {

            override fun onError() {
                // stop if user logged out
                if (!userRepository.isLoggedIn()) {
                    // A failure arriving after logout leaves the screen as it is instead of
                    // showing the failed state.
                    return
                }

                // show failed state
                showEmptyResults()
            }

            override fun onLoaded(items: ArrayList<ContentItem>) {
                // no items in library
                if (items.isEmpty()) {
                    showEmptyState()
                    return
                }

                val adapter = adapter
                val labeledItems = ArrayList<Magazine>()
                // Keyed by periodicalId. Only the first magazine seen for each periodical is
                // listed, so the list keeps the API order of first appearances.
                val itemsMap = SparseArray<ContentItem>()

                for (item in items) {
                    // Every library item must be a Magazine; any other ContentItem throws
                    // ClassCastException here.
                    val magazine = item as Magazine
                    val id = magazine.periodicalId

                    if (itemsMap[id] == null) {
                        itemsMap.put(id, item)
                        labeledItems.add(magazine)

                    } else if (magazine.isDownloaded) {
                        // we have 2 items for one magazine, check if there is some
                        // downloaded issue to mark item as downloaded as well
                        val labeledItem = labeledItems.firstOrNull { it.periodicalId == id }
                        // Later issues only pass their downloaded flag to the listed Magazine.
                        // Example: issue A (not downloaded) then issue B (downloaded) of one
                        // periodical show as a single entry A marked downloaded.
                        if (labeledItem != null && !labeledItem.isDownloaded) {
                            labeledItem.isDownloaded = true
                        }
                    }
                }

                // show magazines
                adapter.setItems(labeledItems, titleType = TitleType.MAGAZINE_NAME)
                showRecycler()
            }
        })
    }

    override fun createAdapter() = ContentItemsAdapter(object : ContentItemClickListener<Magazine>() {

        override fun onItemClick(item: Magazine) {
            // open all magazine editions of the periodical
            val intent = Intent(context, MagazinesLibraryActivity::class.java)
            // The periodical is passed by id and name only, under these string keys.
            intent.putExtras(bundleOf(Pair("periodicalId", item.periodicalId), Pair("periodicalName", item.periodicalName)))
            startActivity(intent)
        }
    })

    override fun getAdditionalFlow(): Flow<Unit> {
        // Only update events for Magazine items trigger a reload.
        return dataUpdateEventUseCase.invoke(Magazine::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // set layout resource
        return inflater.inflate(R.layout.fragment_magazines, container, false)
    }

    //endregion
}

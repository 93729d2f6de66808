/*
 * Audiobook tab of the library: it lists the signed-in user's owned audiobooks and opens their
 * detail screen on tap. Each time the inherited loading state is shown, it asks the API for the
 * library under the "abooks" key. The callback then switches the inherited views to the empty,
 * list or error state. The adapter it builds caches the tapped item before starting the detail
 * activity, and audiobook data-update events are passed to the base class as an extra flow.
 */
package cz.obdazo.app.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.obdazo.app.ContentItemClickListener
import cz.obdazo.app.ContentItemsAdapter
import cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.entities.Audiobook
import cz.obdazo.app.entities.ContentItem
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@AndroidEntryPoint
class AudiobookLibraryFragment : Hilt_AudiobookLibraryFragment<Audiobook>() {
    @Inject
    lateinit var dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase

    override fun showLoading() {
        super.showLoading()

        // Logged-out users get the empty state without any network call.
        if (!userRepository.isLoggedIn()) {
            showEmptyState()
            return
        }

        digiApi.loadLibrary("abooks", object : DigiApi.OnLibraryListener {
            override fun onLoaded(list: ArrayList<ContentItem>) {
                if (list.isEmpty()) showEmptyState()
                else {
                    adapter.setItems(list)
                    showRecycler()
                }
            }

            // If the user logged out while the request ran, no error state is shown.
            override fun onError() {
                if (userRepository.isLoggedIn()) showEmptyResults()
            }
        })
    }

    override fun createAdapter(): ContentItemsAdapter<Audiobook> {
        return ContentItemsAdapter(object : ContentItemClickListener<Audiobook>() {
            override fun onItemClick(item: Audiobook) {
                val abook = item as Audiobook
                this@AudiobookLibraryFragment.digiApi
                DigiApi.cacheContentItem(abook)
                startActivity(AudiobookDetailActivity.createIntent(context, abook.contentId, abook.provider, "library"))
            }
        })
    }

    override fun getAdditionalFlow(): Flow<Unit> {
        return dataUpdateEventUseCase.invoke(Audiobook::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_audiobooks, container, false)
    }
}

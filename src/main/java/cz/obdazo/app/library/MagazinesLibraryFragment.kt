/*
 * Magazine tab of the library, also usable for a single periodical when opened with a positive
 * periodicalId argument. onCreate reads that ID from the arguments, and onAttach puts the
 * periodicalName argument in the action bar. Each loading pass fetches the library under the
 * "floowie" key, keeping only issues of that periodical when one is set. Results go to the
 * inherited adapter as magazine issues, and a tap caches the magazine and opens its detail screen
 * with the periodical context.
 */
package cz.obdazo.app.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.obdazo.app.ContentItemClickListener
import cz.obdazo.app.ContentItemsAdapter
import cz.obdazo.app.TitleType
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.entities.ContentItem
import cz.obdazo.app.entities.Magazine
import cz.obdazo.app.magazine.presentation.MagazineDetailActivity
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

@AndroidEntryPoint
class MagazinesLibraryFragment : Hilt_MagazinesLibraryFragment<Magazine>() {
    /**
     * Zero means no periodical filter; it stays zero when no arguments are passed.
     */
    private var periodicalId: Int = 0

    @Inject
    lateinit var dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase

    public override fun showLoading() {
        super.showLoading()

        if (!userRepository.isLoggedIn()) {
            showEmptyState()
            return
        }

        digiApi.loadLibrary("floowie", object : DigiApi.OnLibraryListener {
            override fun onLoaded(list: ArrayList<ContentItem>) {
                // E.g. periodicalId 7 with ten library items, of which two are magazines of
                // periodical 7, shows just those two; no match gives the empty state.
                val itemsToUse: List<ContentItem> = if (periodicalId > 0 ) {
                    list.filter { it is Magazine && it.periodicalId == periodicalId }
                } else list

                if (itemsToUse.isEmpty()) showEmptyState()
                else {
                    adapter.setItems(itemsToUse, TitleType.MAGAZINE_ISSUE)
                    showRecycler()
                }
            }

            override fun onError() {
                if (userRepository.isLoggedIn()) showEmptyResults()
            }
        })
    }

    public override fun createAdapter(): ContentItemsAdapter<Magazine> {
        return ContentItemsAdapter(object : ContentItemClickListener<Magazine>() {
            override fun onItemClick(item: Magazine) {
                val mgz = item as Magazine
                this@MagazinesLibraryFragment.digiApi
                DigiApi.cacheContentItem(mgz)
                startActivity(MagazineDetailActivity.createIntent(context, mgz.contentId, mgz.provider, mgz.periodicalId, "periodical", mgz.contentId))
            }
        })
    }

    override fun getAdditionalFlow(): Flow<Unit> {
        return dataUpdateEventUseCase.invoke(Magazine::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must be an AppCompatActivity or this cast throws; without an action bar the
        // title stays unchanged.
        val activity: AppCompatActivity = (requireActivity() as AppCompatActivity)
        val actionBar = activity.getSupportActionBar()
        if (actionBar == null) return
        val periodicalName = if (arguments != null) requireArguments().getString("periodicalName") else null
        if (periodicalName != null) {
            actionBar.title = periodicalName
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Bundle.getInt gives 0 when the key is absent, and the ID is set before super.onCreate
        // runs.
        periodicalId = if (arguments != null) requireArguments().getInt("periodicalId") else 0
        super.onCreate(savedInstanceState)
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_magazines, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The gray line appears whenever a periodical ID is set.
        if (periodicalId != 0) {
            val grayLine = view.findViewById<View>(R.id.gray_line)!!
            grayLine.visibility = View.VISIBLE
        }
    }
}

/*
 * Shows a magazine detail screen: a metadata line, a spinner of mutations, a grid of attachments,
 * and read, download, cancel and delete buttons whose visibility follows the download state.
 * showItem calls setupMutationsSpinner for a complete magazine. It either starts the state jobs
 * for currentMagazine right away or leaves that to the spinner callback, which first stores
 * selectedMutation. launchUiStateJobs replaces two coroutine jobs: one updates the buttons and
 * reloads attachments as states and repository changes arrive, the other opens the reader when a
 * download finishes. Both jobs are cancelled in onDestroyView, and every download and read action
 * targets currentMagazine.
 */
package cz.obdazo.app.magazine.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvovel.android.fbreader.BooksReaderActivity
import com.gardenex.kit.common.extension.dropFirst
import com.gardenex.kit.common.extension.withPrevious
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState

import cz.obdazo.app.ContentItemClickListener
import cz.obdazo.app.ContentItemsAdapter
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.entities.ContentItem
import cz.obdazo.app.entities.Magazine
import cz.obdazo.app.magazine.domain.repository.MagazineRepository
import cz.obdazo.app.tools.DateUtils
import cz.vodafone.galerie.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

import timber.log.Timber

@AndroidEntryPoint
@Deprecated("Old UI kept only for backup purposes")
class MagazineDetailFragment : Hilt_MagazineDetailFragment<Magazine>() {

  companion object {
    /**
     * Spinner position used when no earlier selected mutation has a valid list position.
     */
    const val DEFAULT_INDEX = 0
  }

  @Inject
  lateinit var magazineRepository: MagazineRepository

  /**
   * Replaced on every launchUiStateJobs call and cancelled in onDestroyView, so at most one set of
   * state collectors runs at a time.
   */
  private var uiStateJob: Job? = null
  /**
   * Has the same lifecycle as uiStateJob, but its only task is opening the reader once a download
   * completes.
   */
  private var readDownloadedJob: Job? = null

  /**
   * Set only from the spinner callback; while it is null, currentMagazine falls back to the
   * fragment item.
   */
  internal var selectedMutation: Magazine? = null

  override fun getSubtitle(): String? = (item as Magazine?)?.authorsString

  override fun getMetadata(): String? {
    // Without an attached context the resources below cannot be read, so no metadata is produced.
    context ?: return null

    val text = StringBuilder()

    val magazine = item as Magazine

    // Example: a publish date and a length of 12 give the published line, a newline, then the
    // pages plural for 12. With no date and a length of 0 the result is an empty string.
    magazine.publishDate?.let {
      val formattedDate = resources.getString(R.string.published, DateUtils.fullDateFormat.format(it))
      text.append(formattedDate)
      text.append("\n")
    }

    if (magazine.length > 0) {
      text.append(resources.getQuantityString(R.plurals.pages, magazine.length, magazine.length))
    }

    return text.toString()
  }

  override fun showItem(magazine: Magazine) {
    super.showItem(magazine)
    val context = context

    // An incomplete magazine gets no spinner, no attachments and no state jobs, because those jobs
    // are started only from setupMutationsSpinner or the spinner callback.
    if (context == null || !magazine.isComplete) {
      return
    }

    setupMutationsSpinner(context)
    showAttachments()
  }

  override fun hideActionButtons() {
    super.hideActionButtons()

    // Download state is checked on currentMagazine (the selected mutation), while consumption
    // rights come from the fragment item.
    val magazine = item as Magazine? ?: return

    // Checks run in order: cancel while a download runs, else the read block for a full
    // download, else download if the user may consume it.
    if (magazineRepository.isDownloadRunningNow(currentMagazine)) {
      rootView.findViewById<View>(R.id.button_cancel)!!.visibility = View.VISIBLE
    } else if (magazineRepository.getCurrentDownloadState(currentMagazine) is MediaItemDownloadState.Downloaded.Full) {
      val downloadedLayout = rootView.findViewById<View>(R.id.read_block)!!
      downloadedLayout.visibility = View.VISIBLE
      rootView.findViewById<View>(R.id.button_read)!!.visibility =
        if (magazine.canConsume()) View.VISIBLE else View.GONE
    } else if (userRepository.isLoggedIn() && magazine.canConsume() &&
      (magazine.mutations == null || magazine.mutationsAllowed == 0 ||
        magazine.mutationsAllowed > 0 || selectedMutation?.isAlreadyRead == true)
    ) {

      rootView.findViewById<View>(R.id.button_download)!!.visibility = View.VISIBLE
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)

    // All four buttons share one listener type and are told apart by the second argument, from 0
    // to 3.
    rootView.findViewById<View>(R.id.button_read)!!.setOnClickListener(MagazineDetailClickListener(this, 0))
    rootView.findViewById<View>(R.id.button_download)!!.setOnClickListener(MagazineDetailClickListener(this, 1))
    rootView.findViewById<View>(R.id.button_cancel)!!.setOnClickListener(MagazineDetailClickListener(this, 2))
    rootView.findViewById<View>(R.id.button_delete)!!.setOnClickListener(MagazineDetailClickListener(this, 3))

    rootView.findViewById<Spinner>(R.id.mutations_spinner)!!.onItemSelectedListener =
      object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
          (item as Magazine?)?.mutations?.find { it.mutationsListId == position }?.let {
            selectedMutation = it
            launchUiStateJobs(it)
          }
          // Runs even when no mutation matches, so the buttons still reflect the current
          // selection.
          hideActionButtons()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
      }

    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Clearing the references lets a recreated view start fresh jobs without touching the old
    // view.
    uiStateJob?.cancel()
    uiStateJob = null

    readDownloadedJob?.cancel()
    readDownloadedJob = null
  }

  /**
   * This cast fails if no mutation is selected and the item is null.
   */
  val currentMagazine: Magazine
    get() = selectedMutation ?: item as Magazine

  private fun launchUiStateJobs(magazine: Magazine) {
    // Cancelling first keeps switching mutations from stacking collectors for the old mutation.
    uiStateJob?.cancel()
    uiStateJob = viewLifecycleOwner.lifecycleScope.launch {
      launch {
        val flow = magazineRepository.getDownloadState(magazine).dropFirst { it is MediaItemDownloadState.Failed }
          .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        flow.collect {
          hideActionButtons()
          updateDownloadState(it)
        }
      }
      launch {
        // drop(1) skips the first emission, because showItem has already drawn the attachments.
        magazineRepository.observeChanges().drop(1).collect {
          showAttachments()
        }
      }
    }

    readDownloadedJob?.cancel()
    readDownloadedJob = viewLifecycleOwner.lifecycleScope.launch {
      // Each state is paired with its previous one. Only a change from Waiting or Downloading to
      // Downloaded passes the filter, so opening an already downloaded magazine does not launch
      // the reader. For example, Downloading followed by Full maps to false and calls
      // readMagazine, while Waiting followed by Sample maps to true.
      magazineRepository.getDownloadState(magazine)
        .withPrevious()
        .filter {
          it.second is MediaItemDownloadState.Downloaded &&
            (it.first is MediaItemDownloadState.Waiting || it.first is MediaItemDownloadState.Downloading)
        }
        .map { it.second is MediaItemDownloadState.Downloaded.Sample }
        .flowWithLifecycle(viewLifecycleOwner.lifecycle)
        .collect {
          if (!it) readMagazine(magazine) else readMagazineSample()
        }
    }
  }

  suspend fun readMagazine(magazine: Magazine) {
    // If openMagazineFile returns null, no reader is started.
    magazineRepository.openMagazineFile(magazine, false)?.let {
      requireActivity().startActivity(
        BooksReaderActivity.createIntent(
          requireActivity(), it.file.absolutePath, it.title, true, it.password
        )
      )
    }
  }

  private suspend fun readMagazineSample() {
    // The sample is opened for the fragment item, not for the selected mutation.
    val magazine = (item as Magazine?) ?: return
    magazineRepository.openMagazineFile(magazine, false)?.let {
      requireActivity().startActivity(
        BooksReaderActivity.createIntent(
          requireActivity(), it.file.absolutePath, it.title, true, it.password
        )
      )
    }
  }

  @Deprecated("Old UI kept only for backup purposes")
  private fun showAttachments() {
    val attachmentsPane = rootView.findViewById<View>(R.id.attachments_block)!!

    val attachments = (item as Magazine?)?.attachments

    if ((item as Magazine?) == null || attachments.isNullOrEmpty()) {
      attachmentsPane.visibility = View.GONE
    } else {
      val gridRecyclerView = rootView.findViewById<RecyclerView>(R.id.attachments_recycler_view)!!
      // Columns are the screen width divided by the item width, using integer division: 1080 px
      // over 320 px gives 3.
      val gridColumns = gridRecyclerView.context.resources.displayMetrics.widthPixels /
        gridRecyclerView.context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
      gridRecyclerView.layoutManager = GridLayoutManager(requireContext(), gridColumns)
      val itemsAdapter = ContentItemsAdapter<Magazine>(object : ContentItemClickListener<Magazine>() {
        override fun onItemClick(item: Magazine) {
          item as Magazine
          // The clicked attachment is cached before its own detail screen opens, with this
          // screen's parentId as the parent.
          DigiApi.cacheContentItem(item)
          startActivity(
            MagazineDetailActivity.createIntent(
              context,
              item.contentId,
              item.provider,
              item.periodicalId,
              "parent",
              parentId
            )
          )
        }
      })
      gridRecyclerView.adapter = itemsAdapter

      attachmentsPane.visibility = View.VISIBLE

      try {
        // An attachment counts as downloaded only in the Full state, so a Sample shows as not
        // downloaded. The adapter receives the list only after every state has been fetched.
        viewLifecycleOwner.lifecycleScope.launch {
          for (it in attachments) {
            it.isDownloaded = magazineRepository.fetchDownloadState(it) is MediaItemDownloadState.Downloaded.Full
          }
          itemsAdapter.setItems(attachments)
        }
      } catch (e: IllegalStateException) {
        Timber.e(e)
      }
    }
  }

  internal fun setupMutationsSpinner(context: Context) {
    val mutationsPane = rootView.findViewById<View>(R.id.mutations_block)!!

    val magazine = item as Magazine?
    val mutations = magazine?.mutations

    // Without usable mutations no spinner selection will ever start the state jobs, so they are
    // started here for the item itself.
    if (magazine == null || mutations == null || mutations.isEmpty() || !magazine.canConsume()) {
      mutationsPane.visibility = View.GONE
      launchUiStateJobs(currentMagazine)
    } else {
      mutationsPane.visibility = View.VISIBLE
      val spinnerValues = mutableListOf<String>()
      for (it in mutations) {
        // A mutation is listed when mutations are unlimited (allowed is 0), some remain, or it was
        // already read. Example: with 3 allowed and 0 remaining, only already read mutations
        // appear, each with a check mark.
        if (magazine.mutationsAllowed == 0 || magazine.mutationsRemaining > 0 || it.isAlreadyRead) {
          it.mutationsListId = spinnerValues.size
          spinnerValues += (if (magazine.mutationsAllowed > 0 && it.isAlreadyRead) "✔ " else "") + it.title
        } else {
          it.mutationsListId = -1
        }
      }
      val mutationsAdapter = ArrayAdapter(context, R.layout.spinner_item, spinnerValues)
      mutationsAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
      val mutationsSpinner = rootView.findViewById<Spinner>(R.id.mutations_spinner)!!
      mutationsSpinner.adapter = mutationsAdapter
      val selected = selectedMutation
      // Restores the earlier selection after the spinner is rebuilt. The item-selected callback
      // then stores the mutation and starts the state jobs.
      if (selected != null && selected.mutationsListId >= 0) {
        mutationsSpinner.setSelection(selected.mutationsListId)
      } else {
        mutationsSpinner.setSelection(DEFAULT_INDEX)
      }
      val mutationsInfo = rootView.findViewById<TextView>(R.id.mutations_info)!!
      // Example: 5 allowed and 2 remaining show the editions plural for 2. When mutations are
      // unlimited or none remain, the info line is hidden.
      if (magazine.mutationsAllowed > 0 && magazine.mutationsRemaining > 0) {
        mutationsInfo.text = appContext!!.resources.getQuantityString(
          R.plurals.you_have_editions, magazine.mutationsRemaining, magazine.mutationsRemaining
        )
        mutationsInfo.visibility = View.VISIBLE
      } else {
        mutationsInfo.visibility = View.GONE
      }
    }
  }
}

/*
 * Shows the detail screen for an audiobook, supplying its subtitle and metadata text and keeping
 * the read block and delete button in step with the download state. When an item is shown, a
 * download-state flow is collected while the view is started, and each change in whether any track
 * is downloaded re-runs hideActionButtons, which sets the delete button's visibility. The delete
 * and read buttons get AudiobookDetailActionListener instances, and delete and play run their use
 * cases in the view's lifecycle scope.
 */
package cz.obdazo.app.audiobook.presentation.fragment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gardenex.kit.media.domain.audiobook.usecase.AudiobookMediaItemDownloadStatesFlowUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.DeleteAudiobookMediaItemUseCase
import com.gardenex.kit.media.domain.audiobook.usecase.IsAnyAudiobookTrackMediaItemDownloadedUseCase
import com.gardenex.kit.media.domain.shared.model.MediaItemDownloadState
import cz.obdazo.app.audiobook.domain.PlayAudiobookUseCase
import cz.obdazo.app.entities.Audiobook
import cz.obdazo.app.entities.ContentItem
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AudiobookDetailFragment : Hilt_AudiobookDetailFragment<Audiobook>() {

    @Inject lateinit var playAudiobookUseCase: PlayAudiobookUseCase
    @Inject lateinit var deleteAudiobookUseCase: DeleteAudiobookMediaItemUseCase
    @Inject lateinit var audiobookDownloadStatesFlowUseCase: AudiobookMediaItemDownloadStatesFlowUseCase
    @Inject lateinit var isAnyAudiobookTrackDownloadedUseCase: IsAnyAudiobookTrackMediaItemDownloadedUseCase

    override fun getSubtitle(): String? {
        return (item as Audiobook?)?.authorsString
    }

    /**
     * Builds up to two lines, one for the readers and one for the total length, and leaves out
     * each line whose data is null, empty or zero, so it can return an empty string.
     */
    override fun getMetadata(): String {
        val sb = StringBuilder()

        (item as Audiobook?)?.let { audiobook ->
            audiobook.readers?.takeIf { it.isNotEmpty() }?.joinToString(", ")?.let { readersString ->
                sb.append(requireContext().getString(R.string.is_read_by))
                sb.append(": $readersString\n")
            }
        }

        (item as Audiobook?)?.let { audiobook ->
            audiobook.length.toDuration(DurationUnit.SECONDS).takeIf { it != Duration.ZERO }?.let { length ->
                sb.append(requireContext().getString(R.string.total_length))
                sb.append(": ")

                // The length in seconds is split into hours, minutes and seconds. For example,
                // 3725 gives 1, 2 and 5, shown as "1:02:05 hod.", and 125 gives 0, 2 and 5, shown
                // as "2:05 hod." with no hour part.
                val totalSeconds = length.toLong(DurationUnit.SECONDS).toInt()
                val hours = totalSeconds / 3600
                val minutes = totalSeconds % 3600 / 60
                val seconds = totalSeconds % 60

                val timeString = buildString {
                    if (hours > 0) {
                        append(hours.toString())
                        append(":")
                        append(minutes.toString().padStart(2, '0'))
                    } else {
                        append(minutes.toString())
                    }
                    append(":")
                    append(seconds.toString().padStart(length = 2, padChar = '0'))
                }

                sb.append(timeString)
                sb.append(" hod.")
            }
        }

        return sb.toString()
    }

    override fun showItem(item: Audiobook) {
        val audiobook = item as Audiobook
        super.showItem(audiobook)

        // Observe audiobook download states and refresh the buttons whenever they change
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that, so no button updates happen while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each emission is reduced to whether any track is Downloaded, and
                    // distinctUntilChanged lets the buttons refresh on the first value and then
                    // only when that flag flips.
                    audiobookDownloadStatesFlowUseCase(audiobook)
                        .map { downloadState ->
                            downloadState.values.any { it is MediaItemDownloadState.Downloaded }
                        }
                        .distinctUntilChanged()
                        .collect {
                            hideActionButtons()
                        }
                }
            }
        }
    }

    override fun hideActionButtons() {
        super.hideActionButtons()

        (item as Audiobook?)?.let { audiobook ->
            viewLifecycleOwner.lifecycleScope.launch {
                rootView.findViewById<View>(R.id.read_block)!!.isVisible = true

                rootView.findViewById<View>(R.id.button_delete)!!.apply {
                    // The delete button is shown only while at least one track of this audiobook
                    // is reported as downloaded.
                    isVisible = isAnyAudiobookTrackDownloadedUseCase.isAnyTrackDownloaded(audiobook)
                }
            }
        }
    }

    fun delete(item: Audiobook) {
        // The deletion is launched in the view's lifecycle scope, so it is cancelled if the view
        // is destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            deleteAudiobookUseCase.deleteMediaItem(item)
        }
    }

    fun play(item: Audiobook) {
        viewLifecycleOwner.lifecycleScope.launch {
            playAudiobookUseCase.play(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the framework that this fragment adds items to the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The buttons are looked up in rootView after the superclass call, and the missing-view
        // case is not handled because of the non-null assertions.
        rootView.findViewById<Button>(R.id.button_delete)!!.apply {
            setOnClickListener(AudiobookDetailActionListener(this@AudiobookDetailFragment, 0))
        }

        rootView.findViewById<Button>(R.id.button_read)!!.apply {
            // The read button is relabelled with the play text, and its listener gets a different
            // integer argument than the delete button's.
            setText(R.string.action_play)
            setOnClickListener(AudiobookDetailActionListener(this@AudiobookDetailFragment, 1))
        }

        return rootView
    }
}

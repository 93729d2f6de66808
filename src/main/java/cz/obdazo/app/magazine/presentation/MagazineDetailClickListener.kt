/*
 * Handles taps on the magazine detail screen's action buttons, with one listener per action code.
 * Each branch reads state kept on the fragment (current magazine, parent id, selected mutation,
 * item). It then hands the work to the fragment's repositories and coroutine helpers.
 */
package cz.obdazo.app.magazine.presentation

import android.view.View
import androidx.lifecycle.lifecycleScope
import cz.obdazo.app.entities.Magazine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MagazineDetailClickListener(private val fragment: MagazineDetailFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // action codes: 0 = read, 1 = download, 2 = cancel download, any other = delete
        when (action) {
            2 ->
                fragment.magazineRepository.cancelDownload(fragment.currentMagazine)
            0 ->
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.readCurrentMagazine() }
            1 -> {
                // The magazine and parent are captured at click time, so the coroutine uses these
                // values even if the fragment's fields change later.
                val magazine = fragment.currentMagazine
                val parent = fragment.parentId
                if (fragment.userRepository.isLoggedIn()) {
                    if (magazine.canConsume()) {
                        // The download runs in a new Main-dispatcher scope that is not tied to the
                        // fragment's lifecycle. It starts only when the user is logged in and the
                        // magazine can be consumed.
                        CoroutineScope(Dispatchers.Main).launch { fragment.downloadItem(magazine, parent) }
                    }
                }

                // mark the selected mutation as read and update the remaining count
                if (fragment.selectedMutation != null) {
                    // This flag check keeps repeated download taps from decrementing the remaining
                    // count more than once.
                    if (! fragment.selectedMutation!!.isAlreadyRead) {
                        fragment.selectedMutation!!.isAlreadyRead = true
                        (fragment.item as Magazine).decMutationsRemaining()
                        fragment.setupMutationsSpinner(v.context)
                    }
                }
            }
            else -> {
                fragment.magazineRepository.setDownloadEnabled(fragment.item!! as Magazine, false)
                // also cancels downloading of all mutations
                if ((fragment.item!! as Magazine).mutations != null) {
                    for (m in (fragment.item!! as Magazine).mutations) {
                        fragment.magazineRepository.setDownloadEnabled(m, false)
                    }
                }
                fragment.hideActionButtons()
            }
        }
    }
}

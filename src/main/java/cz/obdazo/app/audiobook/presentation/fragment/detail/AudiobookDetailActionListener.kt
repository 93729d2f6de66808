/*
 * Handles a click on the audiobook detail screen by the action code it was built with: 0 deletes
 * the fragment's current item and any other code plays it. When the fragment's item is null, the
 * click does nothing.
 */
package cz.obdazo.app.audiobook.presentation.fragment.detail

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudiobookDetailActionListener(
    private val fragment: AudiobookDetailFragment,
    private val action: Int,
) : View.OnClickListener {

    /**
     * @inheritDoc
     */
    override fun onClick(view: View) {
        // Delete runs in a new Main-dispatcher scope that is not tied to the fragment, so it is
        // not cancelled when the view goes away. Play runs in the view lifecycle scope and is
        // cancelled when the view is destroyed.
        when (action) {
            // Delete action
            0 -> fragment.item?.let { model ->
                CoroutineScope(Dispatchers.Main).launch { fragment.delete(model) }
            }
            // Any other action plays the audiobook
            else -> fragment.item?.let { model ->
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.play(model) }
            }
        }
    }
}

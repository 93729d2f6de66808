/*
 * Routes a view click by kind: 0 navigates up with the NavController and AppBarConfiguration, 1
 * passes the MenuItem to the detail activity's options handling, and any other kind toggles the
 * player fragment's track list panel.
 */
package app.ui.click

import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity
import cz.obdazo.app.audiobook.presentation.fragment.player.AudiobookPlayerContainerFragment
import cz.obdazo.app.databinding.FragmentAudiobookPlayerContainerBinding

/**
 * target and arg must have the types that kind expects, because a mismatched pair throws
 * ClassCastException at the cast when the view is clicked.
 */
class ViewClickListener(
    val target: Any,
    val kind: Int,
    val arg: Any,
) : View.OnClickListener {

    override fun onClick(
        view: View
    ) {
        @Suppress("NAME_SHADOWING")
        when (kind) {
            0 -> {
                val navController = target as NavController
                val appBarConfiguration = arg as AppBarConfiguration
                NavigationUI.navigateUp(navController, appBarConfiguration)
            }
            1 -> {
                val activity = target as AudiobookDetailActivity
                val item = arg as MenuItem
                val y = AudiobookDetailActivity.defaultCode
                activity.onOptionsItemSelected(item)
            }
            else -> {
                val fragment = target as AudiobookPlayerContainerFragment
                val binding = arg as FragmentAudiobookPlayerContainerBinding
                val i = AudiobookPlayerContainerFragment.INITIAL_VALUE
                // Reads the current visibility so that the panel flips: a visible list is hidden,
                // and any other state, invisible or gone, is shown.
                val visible = binding.trackListFragmentContainer.visibility == View.VISIBLE
                AudiobookPlayerContainerFragment.showPanel(binding, !visible)
            }
        }
    }
}

/*
 * Implements the flavor behavior by switching on foreign mode. When foreign mode is on, home and
 * categories2 are dropped from the top-level set and from the bottom menu, and navigation starts
 * at library_group instead of home. The mode is read from the repository on every access, so
 * results follow its current value rather than one fixed at injection.
 */
package cz.obdazo.app.main

import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import cz.obdazo.app.databinding.ToolbarBinding
import cz.vodafone.galerie.R
import javax.inject.Inject

class MainActivityFlavorBehaviorImpl @Inject constructor(
	private val foreignModeRepository: ForeignModeRepository,
) : MainActivityFlavorBehavior {
	override val topLevelIds: Set<Int>
		get() {
			return if (foreignModeRepository.isForeignMode.value) {
				setOf(R.id.library, R.id.downloaded)
			} else {
				setOf(R.id.home, R.id.library, R.id.downloaded, R.id.categories2)
			}
		}

	override val startDestinationId: Int
		get() {
			return if (foreignModeRepository.isForeignMode.value) R.id.library_group else R.id.home
		}

	override fun updateToolbar(destination: NavDestination, actionBar: ActionBar?, toolbarBinding: ToolbarBinding) {
		val title = toolbarBinding.toolbarTitleGallery
		val id = destination.id
		// On home, the action bar's own title is cleared and the custom gallery title view is
		// shown instead; every other destination hides that view.
		if (id == R.id.home) {
			actionBar?.setTitle("")
			title.visibility = View.VISIBLE
		} else {
			title.visibility = View.GONE
		}
		// The action bar is visible only on the home and magazines destinations.
		if (destination.id == R.id.magazines || id == R.id.home) {
			actionBar?.show()
		} else {
			actionBar?.hide()
		}
	}
	override fun hideActionBar(actionBar: ActionBar?) {
		actionBar?.hide()
	}

	override fun configureBottomNavigation(bottomNav: BottomNavigationView) {
		val isForeign = foreignModeRepository.isForeignMode.value
		val menu = bottomNav.menu
		// Hiding these items in foreign mode matches the reduced top-level set, which leaves out
		// home and categories2.
		menu.findItem(R.id.home).isVisible = !isForeign
		menu.findItem(R.id.categories2).isVisible = !isForeign
	}
}

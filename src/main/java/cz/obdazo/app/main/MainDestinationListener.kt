/*
 * Runs on every navigation change to update the main activity's chrome and login state. It lets
 * the flavor behavior adjust the toolbar, recolors the title, sets the login menu item's
 * visibility and refreshes search visibility. It then records on the view model whether the
 * destination belongs to the library section (library, downloaded, magazines, library_group).
 */
package cz.obdazo.app.main

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import cz.obdazo.app.OtpLoginFragment
import cz.vodafone.galerie.R

class MainDestinationListener(
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val mainActivityFlavorBehavior = activity.mainActivityFlavorBehavior
        val actionBar = activity.supportActionBar
        val toolbarBinding = activity.binding.toolbarContainer

        mainActivityFlavorBehavior.updateToolbar(destination, actionBar, toolbarBinding)

        val colorRes = if (destination.id == R.id.home) {
            R.color.primary
        } else {
            R.color.toolbar_title
        }

        activity.binding.toolbarContainer.toolbar.setTitleTextColor(
            ContextCompat.getColor(activity.applicationContext, colorRes)
        )

        // The login item is updated only once it exists. Inside the library section it shows only
        // for a logged-in user; elsewhere it is always shown.
        activity.loginMenuItem?.let { menuItem ->
            val isVisible = when (destination.id) {
                R.id.library,
                R.id.downloaded,
                R.id.magazines,
                R.id.library_group -> {
                    activity.userRepository.isLoggedIn()
                }
                else -> {
                    true
                }
            }
            menuItem.setVisible(isVisible)
        }

        activity.updateSearchItemVisibility()

        val isLibrarySection = when (destination.id) {
            R.id.library,
            R.id.downloaded,
            R.id.magazines,
            R.id.library_group -> true
            else -> false
        }

        // Writing this value feeds the view model's needsLogin mediator, whose updateLoginPrompt
        // may post true for a logged-out user in the library.
        activity.viewModel.inLibrarySection.value = isLibrarySection

        val model = activity.viewModel

        val inSection = model.inLibrarySection.value
        // updateLoginPrompt never clears needsLogin for a logged-out user outside the library, so
        // the flag is reset here. For example, a logged-out user moving from library to home gets
        // false here, while one staying in the library keeps the prompt.
        if (inSection != true || model.userRepository.isLoggedIn()) {
            model.needsLogin.value = false
        }

        when (destination.id) {
            R.id.library,
            R.id.downloaded,
            R.id.magazines,
            R.id.library_group -> {
                // When a logged-out user reaches a library destination while the OTP login
                // fragment is current, its animation is replayed.
                if (!activity.userRepository.isLoggedIn()) {
                    val currentOtpFragment = activity.currentFragment
                    if (currentOtpFragment is OtpLoginFragment) {
                        currentOtpFragment.animateOutThenIn()
                    }
                }
            }

            else -> {
                // No action needed for other destinations
            }
        }
    }
}

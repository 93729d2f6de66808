/*
 * Declares the hooks the main activity uses for navigation chrome: top-level destinations, the
 * start destination, and changes to the toolbar, action bar and bottom navigation.
 */
package cz.obdazo.app.main

import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBar
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.obdazo.app.databinding.ToolbarBinding

interface MainActivityFlavorBehavior {
    val topLevelIds: Set<Int>
    @get:IdRes
    val startDestinationId: Int

    fun updateToolbar(destination: NavDestination, actionBar: ActionBar?, toolbarBinding: ToolbarBinding)
    fun hideActionBar(actionBar: ActionBar?)

    fun configureBottomNavigation(bottomNav: BottomNavigationView)
}

package cz.obdazo.app.main

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * Flavor-specific way of showing the login screen that the main activity delegates to.
 */
interface AuthenticationFlavorBehaviour {
    /**
     * Shows the login screen over the main content. [login] runs once it is shown; [cancel] runs
     * when it can't be shown.
     */
    fun showLogin(context: Context, fragmentManager: FragmentManager, login: () -> Unit, cancel: () -> Unit)
}

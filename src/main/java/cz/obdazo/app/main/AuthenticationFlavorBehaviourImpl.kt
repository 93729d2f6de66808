package cz.obdazo.app.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import cz.obdazo.app.OtpLoginFragment
import cz.vodafone.galerie.R
import javax.inject.Inject

/**
 * This flavour logs in with a phone number and an SMS code: the [OtpLoginFragment] is laid over
 * the main content under the tag "LoginFragment", which MainActivity looks it up by.
 */
class AuthenticationFlavorBehaviourImpl @Inject constructor() : AuthenticationFlavorBehaviour {

    override fun showLogin(context: Context, fragmentManager: FragmentManager, login: () -> Unit, cancel: () -> Unit) {
        // Added only once; a repeated request while it is shown does nothing.
        if (fragmentManager.findFragmentByTag(LOGIN_FRAGMENT_TAG) != null) return
        if (fragmentManager.isStateSaved) {
            cancel()
            return
        }
        fragmentManager.beginTransaction()
            .add(R.id.content_wrapper, OtpLoginFragment(), LOGIN_FRAGMENT_TAG)
            .commitNow()
        login()
    }

    companion object {
        const val LOGIN_FRAGMENT_TAG = "LoginFragment"
    }
}

/*
 * Fragment that shows either the login and phone forms or the logout form, depending on
 * userRepository.isLoggedIn. onViewCreated binds the views, gives the back, sign-in and logout
 * buttons LoginClickListener actions 0, 1 and 2, and prefills the e-mail. While the view lives,
 * every observeUser emission redraws through showLoginForm. showError runs the same reset and then
 * reveals the error line.
 */
package cz.obdazo.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.user.domain.UserRepository
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Login with an e-mail and a password ([LoginClickListener] action 1); a logged-in user sees who
 * is logged in and can log out (any other action).
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    @Inject
    lateinit var digiApi: DigiApi

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * These are bound in onViewCreated, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginForm: View
    lateinit var phoneForm: View
    lateinit var logoutForm: View
    lateinit var emailText: EditText
    lateinit var passwordText: EditText
    lateinit var loadingProgress: View
    lateinit var loadingError: TextView
    private lateinit var loggedInText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginForm = ViewCompat.requireViewById<View>(view, R.id.login_form)
        phoneForm = ViewCompat.requireViewById<View>(view, R.id.phone_form)
        logoutForm = ViewCompat.requireViewById<View>(view, R.id.logout_form)
        emailText = ViewCompat.requireViewById<EditText>(view, R.id.email)
        passwordText = ViewCompat.requireViewById<EditText>(view, R.id.password)
        loadingProgress = ViewCompat.requireViewById<View>(view, R.id.loading_progress)
        loadingError = ViewCompat.requireViewById<TextView>(view, R.id.loading_error)
        loggedInText = ViewCompat.requireViewById<TextView>(view, R.id.logged_in_text)
        ViewCompat.requireViewById<View>(view, R.id.back_button).setOnClickListener(LoginClickListener(this, 0))
        ViewCompat.requireViewById<View>(view, R.id.sign_in_button).setOnClickListener(LoginClickListener(this, 1))
        ViewCompat.requireViewById<View>(view, R.id.logout_button).setOnClickListener(LoginClickListener(this, 2))
        // The e-mail field is prefilled from the repository, which may be null or empty.
        emailText.setText(userRepository.getEmail())
        // Zavřít (the activity's back) and the device's back close this form, not the navigation's screen under it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is tied to viewLifecycleOwner, so it goes away with the view. Back is
            // consumed by removing this fragment.
            parentFragmentManager.beginTransaction().remove(this@LoginFragment).commit()
        }
        // Follows the user, so a login or logout elsewhere shows here too.
        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored. Each emission redraws without animation, and the state
            // is read again from the repository.
            userRepository.observeUser().collect { showLoginForm(false) }
        }
    }

    /** The e-mail form when logged out, who is logged in otherwise. */
    fun showLoginForm(animate: Boolean) {
        // The login state is read fresh on each call, never cached.
        val loggedIn = userRepository.isLoggedIn()
        // Any pending animation of the progress view is cancelled before the view is hidden.
        loadingProgress.animate().cancel()
        loadingProgress.visibility = View.GONE
        // The password is cleared on every redraw, including before an error is shown.
        passwordText.text = null
        loginForm.visibility = if (loggedIn) View.GONE else View.VISIBLE
        phoneForm.visibility = if (loggedIn) View.GONE else View.VISIBLE
        logoutForm.visibility = if (loggedIn) View.VISIBLE else View.GONE
        // This is set in both states. With no stored e-mail, orEmpty puts an empty string into the
        // text.
        loggedInText.text = getString(R.string.logged_in_as, userRepository.getEmail().orEmpty())
        if (animate) {
            // Fades in from fully transparent. view can be null after the view is destroyed, so
            // both calls use safe calls.
            view?.alpha = 0f
            view?.animate()?.alpha(1f)
        }
    }

    fun showError() {
        // The reset runs first, hiding the progress and clearing the password. The error line is
        // then set and shown, and showLoginForm never hides it.
        showLoginForm(false)
        loadingError.setText(R.string.error_login)
        loadingError.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

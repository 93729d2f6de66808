package cz.obdazo.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.databinding.FragmentOtpLoginBinding
import cz.obdazo.app.user.domain.UserRepository
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Login with a phone number and a one-time SMS code, laid over the main content. The phone step
 * asks the server for a code ([OtpClickListener] action 1), the code step sends it back (action 2);
 * the saved user then makes MainActivity remove this fragment.
 */
@AndroidEntryPoint
class OtpLoginFragment : Hilt_OtpLoginFragment() {

    @Inject
    lateinit var digiApi: DigiApi

    @Inject
    lateinit var userRepository: UserRepository

    lateinit var binding: FragmentOtpLoginBinding

    /** The number that the phone step converted; the code step sends it with the code. */
    @JvmField
    var phoneNumber: String? = null

    /** Enabled from the code step on: back returns to the phone step. */
    @JvmField
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            showPhoneForm(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOtpLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sendCodeButton.setOnClickListener(OtpClickListener(this, 1))
        binding.resendButton.setOnClickListener(OtpClickListener(this, 1))
        binding.confirmButton.setOnClickListener(OtpClickListener(this, 2))
        ViewCompat.requireViewById<View>(view, R.id.email_login_button).setOnClickListener { showEmailLogin() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        showPhoneForm(false)
    }

    /**
     * The e-mail and password login ([LoginFragment]) over this screen; back (it closes itself)
     * returns here, and after a login it shows who is logged in.
     */
    private fun showEmailLogin() {
        parentFragmentManager.beginTransaction()
            .add(R.id.content_wrapper, LoginFragment())
            .commit()
    }

    fun showLoading() {
        binding.loadingError.visibility = View.GONE
        binding.buttonsLayout.isEnabled = false
        binding.loading.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.buttonsLayout.isEnabled = true
        binding.loading.progressBar.visibility = View.GONE
    }

    /** Back to the phone step, the code step hidden. */
    fun showPhoneForm(animate: Boolean) {
        hideLoading()
        backPressedCallback.isEnabled = false
        binding.codeInput.text = null
        binding.codeLayout.visibility = View.GONE
        binding.resendLayout.visibility = View.GONE
        binding.infoLayout.visibility = View.GONE
        binding.phoneLayout.visibility = View.VISIBLE
        if (animate) animateOutThenIn()
    }

    /** The code was sent: the code step is shown under the number. */
    fun showCodeForm() {
        hideLoading()
        backPressedCallback.isEnabled = true
        binding.phoneLayout.visibility = View.GONE
        binding.infoLayout.visibility = View.VISIBLE
        binding.codeLayout.visibility = View.VISIBLE
        binding.resendLayout.visibility = View.VISIBLE
        binding.codeInput.requestFocus()
    }

    fun showError(@StringRes message: Int) {
        hideLoading()
        binding.loadingError.setText(message)
        binding.loadingError.visibility = View.VISIBLE
    }

    /** Fades the form out and in again, so that a screen already shown is noticed anew. */
    fun animateOutThenIn() {
        val content = binding.contentContainer
        val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        content.animate().cancel()
        content.animate().alpha(0f).setDuration(duration).withEndAction {
            content.animate().alpha(1f).setDuration(duration)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

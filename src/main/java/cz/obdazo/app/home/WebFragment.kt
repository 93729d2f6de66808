/*
 * Hosts an in-app WebView for the gallery site and decides where every link goes: gallery pages
 * load inside it with partner and session headers, custom-scheme links open ProtocolActivity,
 * store links open the store app, and anything else goes to the system. The WebViewClient sends
 * each navigation through loadUrl, which records gallery pages in urlHistory. The back-press
 * callback walks that history. scrollToTop either scrolls up or reloads the page. A user-state
 * collector resets the cache and session cookie and reloads whenever the user changes.
 */
package cz.obdazo.app.home

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cz.obdazo.app.ProtocolActivity
import cz.obdazo.app.Resettable
import cz.obdazo.app.databinding.FragmentWebBinding
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayDeque
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
@SuppressLint("SetJavaScriptEnabled")
open class WebFragment : Hilt_WebFragment(), Resettable {
    private val viewModel by viewModels<WebFragmentViewModel>()

    private lateinit var binding: FragmentWebBinding

    /**
     * Stack of in-app gallery URLs, with the current page last; only loadUrl with addToHistory,
     * the back callback and scrollToTop change it.
     */
    private val urlHistory = ArrayDeque<String>()

    /**
     * Starts disabled and is enabled only while more than one page is stored, so back presses on
     * the first page go to the activity as usual.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // For example, with [A, B, C] a back press leaves [A, B] and shows B; a second leaves
            // [A], shows A and disables the callback.
            if (urlHistory.size > 1) {
                urlHistory.removeLast()
                // Passes false so the page being returned to is not pushed again.
                loadUrl(urlHistory.last, false)
            }
            isEnabled = urlHistory.size > 1
        }
    }

    override fun scrollToTop(): Boolean {
        // Returns false before onCreateView has run, so the caller knows nothing was done.
        if (!::binding.isInitialized) {
            // The web view may not be initialized.
            return false
        }
        if (binding.webView.scrollY > 50) {
            // Animates the scroll position down to 0 over 400 ms.
            ObjectAnimator.ofInt(binding.webView, "scrollY", binding.webView.scrollY, ZERO_INDEX).apply {
                duration = 400
                start()
            }
        } else {
            // Already at the top: reload the current page from a fresh history.
            (urlHistory.lastOrNull() ?: arguments?.getString("url"))?.let {
                urlHistory.clear()
                loadUrl(it, true)
            }
        }
        return true
    }

    fun loadUrl(url: String, addToHistory: Boolean) {
        // Runs for every branch, even links handed to other apps, so an earlier error view is
        // always cleared.
        binding.loadingError.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        // Only gallery URLs stay in the WebView; every other branch hands the URL elsewhere.
        if (url.startsWith("https://gallery.example/")) {
            // In-app browsing
            Timber.d("Opening gallery URL: %s", url)
            if (addToHistory) {
                urlHistory.addLast(url)
                backPressedCallback.isEnabled = urlHistory.size > 1
            }
            binding.progress.progress = 0
            binding.progress.visibility = View.VISIBLE
            val headers = hashMapOf(
                "x-broker-partner" to "PARTNER_ID"
            )
            // The session header is added only when a user state is present; otherwise only the
            // partner header is sent.
            userRepository.userState.value?.let { userState ->
                headers["x-broker-session"] = userState.session
            }
            binding.webView.loadUrl(url, headers)
        } else if (Regex("(exampleapp|examplegallery|examplephotos):.*").matches(url)) {
            // Handled by this app
            Timber.d("Opening internal URL: %s", url)
            startActivity(Intent(appContext, ProtocolActivity::class.java).apply {
                data = Uri.parse(url)
            })
        } else if (Regex("https?://play\\.google\\.com.*").matches(url)) {
            // Google Play
            try {
                // Keeps the value of the id query parameter, e.g. "...details?id=com.x&hl=en"
                // gives "com.x".
                val id = Regex("^.*([?&])id=([^&#]+).*").replace(url, "$2")
                Timber.i("Opening application in store: %s", id)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
            } catch (_: ActivityNotFoundException) {
                Timber.i("Opening store URL: %s", url)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            // Steps the WebView back after the store link has been handed off.
            binding.webView.goBack()
        } else {
            // Let the Android device deal with it
            Timber.i("Opening external URL: %s", url)
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                Timber.w(e, "No activity for URL: %s", url)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Add back pressed callback.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val webFragmentBinding = FragmentWebBinding.inflate(inflater, container, false).apply {
            vm = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        binding = webFragmentBinding

        with(webFragmentBinding) {
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {

                    // Every navigation, gallery or not, goes through loadUrl and returns true, so
                    // the WebView never loads a URL by itself and each gallery page enters
                    // urlHistory.
                    val url = request.url.toString()
                    loadUrl(url, true)
                    return true
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    Timber.d("onReceivedError " + error?.description)
                    // Reacts only when the failed request is the page shown, not one of its
                    // resources.
                    if (view.url == request?.url?.toString()) {
                        // User-visible error
                        webView.visibility = View.GONE
                        loadingError.visibility = View.VISIBLE
                        val connectivityManager =
                            appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = connectivityManager.activeNetworkInfo
                        // A network that is present and connected means the server failed;
                        // otherwise the device is offline.
                        if (activeNetwork != null && activeNetwork.isConnected) {
                            loadingError.setText(R.string.error_connection)
                        } else {
                            loadingError.setText(R.string.error_offline)
                        }
                    }
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    progress.progress = newProgress
                    // The bar is hidden only once the page reaches 100 and is shown again by the
                    // next gallery load.
                    if (newProgress == 100) {
                        progress.visibility = View.GONE
                    }
                }
            }
            webView.settings.javaScriptEnabled = true

            if (!userRepository.isLoggedIn()) {
                // User is not logged in, so remove the cookie.
                val domain =
                    Regex("^https?://([^/]+)").replace("https://gallery.example/", "$1")
                val cookieManager = CookieManager.getInstance()
                cookieManager.setCookie(domain, "PHPSESSID=")
            }

            val args = if (arguments == null) Bundle() else requireArguments()
            // Falls back to the gallery root when no url argument was given; onViewCreated and
            // scrollToTop read this argument.
            if (args.getString("url") == null) {
                args.putString("url", "https://gallery.example/")
                arguments = args
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Runs on each user state the flow emits while the view is at least STARTED.
                    viewModel.userRepository.userState.collect {
                        binding.webView.clearCache(true)
                        binding.webView.clearHistory()
                        // User changed. Remove the session cookie.
                        val domain =
                            Regex("^https?://([^/]+)").replace("https://gallery.example/", "$1")
                        val cookieManager = CookieManager.getInstance()
                        cookieManager.setCookie(domain, "PHPSESSID=")
                        // Reload the page.
                        binding.webView.url?.let { it1 -> loadUrl(it1, false) } ?: run {
                            arguments?.getString("url")?.let {
                                loadUrl(it, true)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val ZERO_INDEX = 0
    }
}

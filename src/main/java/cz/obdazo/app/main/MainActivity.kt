/*
 * Hosts the app's navigation shell: a toolbar, a bottom navigation bar and a nav host whose graph,
 * start destination and top-level screens come from the injected flavor behavior. The view model's
 * inLibrarySection and needsLogin values, together with userRepository's user stream, decide when
 * the login fragment is shown over a library section and when it is removed. The back callback and
 * the login menu item follow that fragment's presence. A separate collector shows a progress
 * dialog while the audiobook data migration runs. Incoming intents can request login, run a search
 * through the home screen or switch sections.
 */
package cz.obdazo.app.main

import android.Manifest
import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.gardenex.kit.common.Utils
import com.gardenex.kit.common.extension.hasNotificationPermission
import com.gardenex.kit.common.extension.isSdkAtLeast33
import cz.obdazo.app.OtpLoginFragment
import cz.obdazo.app.databinding.ActivityMainBinding
import cz.obdazo.app.migration.domain.manager.AudiobookDataMigrationManager
import cz.obdazo.app.migration.domain.model.AudiobookDataMigrationState
import cz.obdazo.app.presentation.dialog.DeterminateProgressDialogFragment
import cz.vodafone.galerie.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Shared login-gating state: inLibrarySection tells whether a library section is shown, and
     * needsLogin is observed in onCreate to show or remove the login fragment. isForeignMode
     * decides whether the foreign mode stream is watched.
     */
    val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var audiobookDataMigrationManager: AudiobookDataMigrationManager

    @Inject
    lateinit var mainActivityFlavorBehavior: MainActivityFlavorBehavior

    @Inject
    lateinit var authenticationFlavorBehaviour: AuthenticationFlavorBehaviour

    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var navController: NavController

    private var searchMenuItem: MenuItem? = null
    /**
     * Assigned in onCreateOptionsMenu, so it is null until the menu exists; every use here goes
     * through a safe call.
     */
    internal var loginMenuItem: MenuItem? = null
    /**
     * The login fragment shown over the content, looked up by the tag LoginFragment, or null when
     * none is shown; removeCurrentFragment clears it.
     */
    internal var currentFragment: Fragment? = null

    /**
     * Lazy because the resources are only ready once the activity has its context.
     */
    private val bottomNavOffsetScale by lazy { resources.getDimensionPixelSize(R.dimen.bottom_navigation_view_height) }
    /**
     * Assigned at the start of onCreate, before anything reads the bottom navigation view through
     * it.
     */
    internal lateinit var binding: ActivityMainBinding

    /**
     * Fragment back press behavior
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        // Enabled only while the login fragment is shown. In a library section with no signed-in
        // user, it disables itself and dispatches the press again, so the default back handling
        // runs. Otherwise it sets needsLogin to false, and the observer of needsLogin removes the
        // fragment.
        override fun handleOnBackPressed() = with(viewModel) {
            val isInLibrarySection = inLibrarySection.value ?: false
            if (isInLibrarySection && !this@MainActivity.userRepository.isLoggedIn()) {
                // Must be disabled before dispatching, or the dispatcher would call this same
                // callback again.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            } else if (!isInLibrarySection || userRepository.isLoggedIn()) {
                needsLogin.value = false
            }
        }
    }

    /**
     * Updates the search action and the library section state when the destination changes.
     */
    private val destinationListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            updateSearchItemVisibility()

            if (destination.id == R.id.home || destination.id == R.id.library_group ||
                destination.id == R.id.downloaded || destination.id == R.id.library
            ) {
                viewModel.inLibrarySection.value = destination.id != R.id.home
            }

        }

    /**
     * Receives this activity; it is added to the controller in onCreate and removed in onDestroy.
     */
    private val mainDestinationListener = MainDestinationListener(this)

    /**
     * Takes down the tracked login fragment and restores the plain UI: back handling is turned
     * off, the login icon returns to the account icon and the menu is rebuilt. With no tracked
     * fragment nothing happens, so calling it again does nothing.
     */
    fun removeCurrentFragment() {
        currentFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()

            if (it is OtpLoginFragment) {
                // The removed login fragment exits with the wait animation for both normal and pop
                // transitions, while 0 means no custom enter animation; other fragments get no
                // custom animation.
                transaction.setCustomAnimations(0, R.anim.wait, 0, R.anim.wait)
            }
            transaction.remove(currentFragment!!)
            // Focus is cleared only once the removal has actually been committed.
            transaction.runOnCommit(Runnable { it.view?.clearFocus() })
            transaction.commit()

            currentFragment = null

            backPressedCallback.isEnabled = false

            loginMenuItem?.setIcon(R.drawable.ic_outline_account_circle_24)
            // Rebuilding the menu runs onCreateOptionsMenu again, which reassigns both menu item
            // fields.
            invalidateOptionsMenu()
        }
    }

    /**
     * Does nothing until the menu exists or while the controller has no current destination.
     */
    fun updateSearchItemVisibility() {
        searchMenuItem?.let { item ->
            val destination = navController.currentDestination ?: return
            // Search is hidden in the library sections
            item.isVisible = when (destination.id) {
                R.id.downloaded, R.id.library, R.id.library_group, R.id.magazines -> false
                else -> true
            }
        }
    }

    /**
     * height is a fraction of the bar's height, not pixels: 0 leaves the bar in place and 1 moves
     * it down by the full bottom_navigation_view_height. With a dimension of 56 pixels, 0.5 gives
     * a translation of 28.
     */
    fun setBottomNavigationTranslation(height: Float) {
        binding.bottomNavigationView.apply {
            translationY = height * bottomNavOffsetScale
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs in the lifecycle scope, not only while the activity is started. isFirstTime
        // actually records that the dialog was already added. The first InProgress adds the dialog
        // with its message; later ones only move its indicator to the rounded percent, so 42.6
        // becomes 43. Idle dismisses the dialog and resets the flag, so a later migration shows a
        // new dialog.
        lifecycleScope.launch {
            var isFirstTime = false
            audiobookDataMigrationManager.state.collect {
                when (it) {
                    is AudiobookDataMigrationState.InProgress -> {
                        if (!isFirstTime) {
                            isFirstTime = true
                            val message = getString(R.string.your_library_is_being_updated)
                            val transaction = supportFragmentManager.beginTransaction()
                            val dialogFragment = DeterminateProgressDialogFragment()
                            dialogFragment.arguments = bundleOf("progress_dialog_message" to message)
                            transaction.add(dialogFragment, "progress_dialog_tag")
                            // The state-loss-tolerant commit and dismiss let emissions that arrive
                            // after the state was saved avoid the exception a plain commit would
                            // throw.
                            transaction.commitAllowingStateLoss()
                        } else {
                            (supportFragmentManager.findFragmentByTag("progress_dialog_tag")
                                as? DeterminateProgressDialogFragment)
                                ?.progressIndicator
                                ?.setProgress(it.percent.roundToInt(), true)
                        }
                    }

                    AudiobookDataMigrationState.Idle -> {
                        isFirstTime = false
                        (supportFragmentManager.findFragmentByTag("progress_dialog_tag") as? DialogFragment)
                            ?.dismissAllowingStateLoss()
                    }
                }
            }
        }

        setSupportActionBar(binding.toolbarContainer.toolbar)

        mainActivityFlavorBehavior.hideActionBar(supportActionBar)

        // Setup navigation

        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.nav_host_fragment,
        ) as NavHostFragment

        navController = navHostFragment.navController
        // Added before the graph is set, so the listener also sees the first destination.
        navController.addOnDestinationChangedListener(mainDestinationListener)

        val graph = navController.navInflater.inflate(R.navigation.nav_graph)
        // Replaces the start destination declared in the inflated graph; it has to be set before
        // setGraph, which navigates to it.
        graph.setStartDestination(mainActivityFlavorBehavior.startDestinationId)
        navController.setGraph(graph, null)

        // Top-level destinations get no up arrow. When navigateUp has nowhere to go, the fallback
        // returns false, so onSupportNavigateUp falls through to the superclass.
        appBarConfiguration = AppBarConfiguration(
            topLevelDestinationIds = mainActivityFlavorBehavior.topLevelIds,
            fallbackOnNavigateUpListener = {
                false
            },
        )

        val toolbar = binding.toolbarContainer.toolbar

        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)

        mainActivityFlavorBehavior.configureBottomNavigation(binding.bottomNavigationView)

        // Reselecting a tab pops back to that tab's root instead of doing nothing. An item naming
        // a nested graph pops to that graph's start destination, and any other item pops to its
        // own destination. The false argument keeps that root on the stack.
        binding.bottomNavigationView.setOnItemReselectedListener { item ->
            // The library's item names its nested graph, whose own first destination is kept.
            val graph = navHostFragment.navController.graph.findNode(item.itemId) as? NavGraph
            navHostFragment.navController.popBackStack(graph?.startDestinationId ?: item.itemId, false)
        }

        NavigationUI.setupWithNavController(binding.bottomNavigationView, navController)

        // The observer below acts on this only once inLibrarySection is true.
        if (intent.getBooleanExtra(EXTRA_SHOW_LOGIN, false)) {
            viewModel.needsLogin.value = true
        }

        // After recreation the fragment manager restores the login fragment itself, so only the
        // field is re-linked by its tag.
        if (savedInstanceState != null) {
            supportFragmentManager.apply {
                currentFragment = findFragmentByTag("LoginFragment")
            }
        }

        // Both collectors run only while the activity is at least started, and they are restarted
        // each time it starts again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each non-null user closes any login fragment and starts the migration,
                    // including after every restart of this block. With no user in a library
                    // section, login is requested. On library screens the login item's visibility
                    // then follows isLoggedIn, and on other screens the item is shown.
                    userRepository.observeUser().collect { user ->
                        if (user != null) {
                            removeCurrentFragment()
                            audiobookDataMigrationManager.startMigration()
                        } else {
                            val isInLibrarySection = viewModel.inLibrarySection.value ?: false

                            if (isInLibrarySection) {
                                viewModel.needsLogin.value = true
                                val destination = navController.currentDestination
                                if (destination != null) {
                                    loginMenuItem?.isVisible = when (destination.id) {
                                        R.id.downloaded, R.id.library, R.id.library_group, R.id.magazines ->
                                            userRepository.isLoggedIn()

                                        else -> true
                                    }
                                }
                            }
                        }
                    }
                }

                launch {
                    // isForeignMode is read once, when the block starts. When the mode turns off,
                    // the flag is cleared first, so a later restart of this block does not collect
                    // again. Then the activity replaces itself with a fresh instance, with
                    // transition animations suppressed.
                    if (viewModel.isForeignMode) {
                        foreignModeRepository.isForeignMode.collect { isEnabled ->
                            if (!isEnabled) {
                                viewModel.isForeignMode = false
                                finish()
                                overridePendingTransition(0, 0)
                                startActivity(Intent(this@MainActivity, MainActivity::class.java))
                                overridePendingTransition(0, 0)
                            }
                        }
                    }
                }
            }
        }

        // On true, login is shown only in a library section without a signed-in user, and a null
        // section value does nothing. The login callback enables back handling, tracks the
        // fragment by tag and swaps the icon to close; cancel resets needsLogin. On false, back
        // handling is disabled, any tracked fragment is removed and search visibility is
        // refreshed.
        viewModel.needsLogin.observe(this) {
            if (it) {
                viewModel.inLibrarySection.value?.let { value ->
                    if (value && !userRepository.isLoggedIn()) {
                        authenticationFlavorBehaviour.showLogin(
                            context = this,
                            fragmentManager = supportFragmentManager,
                            login = {
                                backPressedCallback.isEnabled = true
                                currentFragment = supportFragmentManager.findFragmentByTag("LoginFragment")
                                loginMenuItem?.setIcon(R.drawable.ic_outline_close_24)
                            },
                            cancel = {
                                viewModel.needsLogin.value = false
                            },
                        )
                    }
                }
            } else {
                backPressedCallback.isEnabled = false
                currentFragment?.let {
                    removeCurrentFragment()
                }
                updateSearchItemVisibility()
            }
        }

        // Bound to this activity's lifecycle; it starts disabled and is enabled only from the
        // login callback.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Registered in onCreate because a launcher must be registered before the activity reaches
        // the started state.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            }

        // On API 33 and above, POST_NOTIFICATIONS is requested on each creation while it is not
        // granted.
        if (isSdkAtLeast33) {
            if (!hasNotificationPermission()) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS,
                    )
                } else {
                    requestPermissionLauncher.launch(
                        Manifest.permission.POST_NOTIFICATIONS,
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        // Get the SearchView and set the searchable configuration
        val searchableInfo = searchManager.getSearchableInfo(componentName)

        // Ties the SearchView to this activity's searchable configuration, so submitted queries
        // come back as ACTION_SEARCH intents handled in onNewIntent.
        searchMenuItem = menu.findItem(R.id.action_search).apply menuItem@{
            val searchView = actionView as SearchView

            searchView.apply {
                searchView.setSearchableInfo(searchableInfo)
                queryHint = getString(searchableInfo.hintId)
                imeOptions = EditorInfo.IME_ACTION_SEARCH
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(s: String): Boolean = false

                    // The action view collapses first; returning false leaves the submit to the
                    // SearchView's default handling.
                    override fun onQueryTextSubmit(s: String): Boolean {
                        this@menuItem.collapseActionView()
                        return false
                    }
                })
            }

            Utils.enableWindowInsets(searchView)
        }

        loginMenuItem = menu.findItem(R.id.action_login)

        updateSearchItemVisibility()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The listener was added in onCreate and holds this activity, so it is detached before
        // destruction.
        navController.removeOnDestinationChangedListener(mainDestinationListener)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        // Branches are checked in order, so an intent with no action and showLogin set wins over a
        // section extra.
        when {
            intent.action == null && intent.getBooleanExtra(EXTRA_SHOW_LOGIN, false) ->
                viewModel.needsLogin.value = true

            intent.action == Intent.ACTION_SEARCH -> {
                // The query is URL-encoded into the search page address and passed to the home
                // destination as its url argument. A missing query gives an empty q.
                val url = "https://app.example/hledani?q=" +
                    Uri.encode(intent.getStringExtra("query").orEmpty())

                findNavController(R.id.nav_host_fragment).navigate(
                    R.id.home,
                    bundleOf("url" to url),
                    null,
                )
            }

            // The detail and editions screens come back up to the section they were opened from.
            intent.hasExtra("section") -> {
                val section = intent.getStringExtra("section")
                // Selecting the bottom item switches to that section, and any unknown value falls
                // back to the library. For magazines, the library tab is selected first and the
                // app then navigates on to the magazines screen.
                binding.bottomNavigationView.selectedItemId = when (section) {
                    "downloaded" -> R.id.downloaded
                    "shop" -> R.id.home
                    else -> R.id.library_group
                }
                if (section == "magazines") navController.navigate(R.id.magazines)
            }

            else -> super.onNewIntent(intent)
        }
    }

    /**
     * In a library section without a user, the login item always requests login. Elsewhere it
     * toggles needsLogin, so a second tap closes the login fragment through the observer. A null
     * value counts as false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_login) {
            with(viewModel) {
                val inLibrarySection: Boolean = inLibrarySection.value ?: false
                if (inLibrarySection && !userRepository.isLoggedIn()) {
                    needsLogin.value = true
                } else {
                    needsLogin.value = !(needsLogin.value ?: false)
                }
            }

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * When the controller cannot go up, handling falls through to the superclass.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(
            findNavController(R.id.nav_host_fragment),
            appBarConfiguration,
        ) || super.onSupportNavigateUp()
    }

    override fun shouldApplyWindowInsets(): Boolean = false

    /**
     * Up is handled by the navigation controller in onSupportNavigateUp.
     */
    override fun onHomeUpPressed(): Boolean = false

    companion object {
        /**
         * Boolean extra read in onCreate and onNewIntent; true asks for login.
         */
        const val EXTRA_SHOW_LOGIN = "showLogin"
    }
}

package cz.obdazo.app

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import cz.obdazo.app.data.DigiApi
import cz.obdazo.app.user.domain.UserRepository
import javax.inject.Inject

/**
 * Abstract parent of all fragments.
 */
abstract class BaseFragment : Fragment() {

  //region Fields and properties
  var appContext: Context? = null

  @Inject
  lateinit var userRepository: UserRepository
  @Inject
  lateinit var digiApi: DigiApi

  /**
   * Shared by all fragments, so a sync started by one fragment throttles the others.
   */
  companion object {
    // Elapsed realtime after which the user info is synced again.
    @JvmField
    var lastSyncTimeMillis: Long = 0
  }
  //endregion

  //region Lifecycle.
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The application context is kept so it does not depend on the activity the fragment is
    // attached to.
    appContext = requireContext().applicationContext
  }

  /** Syncs the user info when the fragment starts once [lastSyncTimeMillis] has passed. */
  final override fun onStart() {
    super.onStart()

    // Perform user info sync at most every 5 minutes.
    if (SystemClock.elapsedRealtime() >= lastSyncTimeMillis) {
      digiApi.loadUserInfo()
      // Example: a sync at elapsed time 1,000,000 ms allows the next one from 1,300,000 ms (5 ×
      // 60,000).
      lastSyncTimeMillis = SystemClock.elapsedRealtime() + DateUtils.MINUTE_IN_MILLIS * 5
    }
  }
  //endregion
}

package cz.obdazo.app

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.gardenex.kit.common.Utils
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import cz.obdazo.app.audiobook.presentation.activity.player.AudiobookPlayerAbstractActivity
import cz.obdazo.app.user.domain.UserRepository
import cz.vodafone.galerie.R
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * Abstract parent of all activities. <br></br>
 * Is responsible for restoring and holding the [contentFragment] instance.
 */
abstract class BaseActivity : AudiobookPlayerAbstractActivity() {

  //region Fields and properties
  @JvmField
  var contentFragment: BaseFragment? = null

  @Inject
  lateinit var userRepository: UserRepository
  @Inject
  lateinit var foreignModeRepository: ForeignModeRepository
  //endregion.

  //region Persistent instance state.
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    savedInstanceState?.let {
      // The key must match the one written in onSaveInstanceState. Without saved state the field
      // stays null until a subclass sets it.
      contentFragment = supportFragmentManager.getFragment(savedInstanceState, "contentFragment") as BaseFragment?
    }
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    if (shouldApplyWindowInsets()) {
      Utils.enableWindowInsets(findViewById<View>(android.R.id.content)!!)
    }
  }

  /**
   * Final so that no subclass can skip storing the content fragment reference.
   */
  final override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    contentFragment?.let {
      supportFragmentManager.putFragment(outState, "contentFragment", it)
    }
  }
  //endregion

  //region Options menu.
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Consumed only when the subclass reports the up navigation as handled. Otherwise the default
    // handling runs.
    if (item.itemId == android.R.id.home && onHomeUpPressed()) {
      return true
    }

    return super.onOptionsItemSelected(item)
  }

  final override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // A false result from the parent means the menu is not shown, so styling is skipped.
    if (!super.onPrepareOptionsMenu(menu)) {
      return false
    }

    // Use the toolbar title color for the search text.
    val searchItem = menu.findItem(R.id.action_search)
    searchItem?.let {
      // Throws if the search item's action view is not a SearchView.
      val searchView = searchItem.actionView as SearchView
      val textView = searchView.findViewById<EditText>(R.id.search_src_text)
      textView?.setTextColor(ContextCompat.getColor(this, R.color.toolbar_title))
    }

    return true
  }
  //endregion

  //region User interface state helpers.
  /**
   * Returns true if the up navigation has been handled.
   */
  abstract fun onHomeUpPressed(): Boolean

  /**
   * Whether the content view is padded by the system bars and the display cutout; an activity that
   * lays its views out against the insets itself returns false.
   */
  open fun shouldApplyWindowInsets(): Boolean = true
  //endregion
}

/*
 * Keeps the logged-in user in a StateFlow backed by shared preferences. The init block rebuilds
 * the user from stored keys when the presence flag is set, saveUser writes the flow and every key,
 * and clearSession nulls the flow and removes them. isLoggedIn and observeUser read only the flow,
 * while the preferences carry the user across restarts.
 */
package cz.obdazo.app.user.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.gardenex.kit.common.MemoryCache
import com.gardenex.kit.common.di.ApplicationSharedPreferences
import cz.obdazo.app.user.domain.UserRepository
import cz.obdazo.app.user.domain.model.User
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * User repository implementation.
 *
 * @param preferences Preferences.
 */
class UserRepositoryImpl @Inject constructor(
    @ApplicationSharedPreferences private val preferences: SharedPreferences,
) : UserRepository {

    /**
     * Current user state.
     */
    override val userState: MutableStateFlow<User?>

    /**
     * @see UserRepository.isLoggedIn
     */
    override fun isLoggedIn(): Boolean {
        return userState.value != null
    }

    override fun getEmail(): String? {
        // This key is not among those clearSession removes, so a remembered email outlives logout.
        return preferences.getString(PREFERENCES_LAST_USED_USERNAME, null)
    }

    override fun setEmail(email: String?) {
        preferences.edit {
            // Passing null to putString removes the key.
            putString(PREFERENCES_LAST_USED_USERNAME, email)
        }
    }

    /**
     * @see UserRepository.isDownloadAllowed
     */
    override fun isDownloadAllowed(): Boolean {
        // Downloads go to the per-user storage, which exists only for a logged-in user.
        return isLoggedIn()
    }

    /**
     * @see UserRepository.observeUser
     */
    override fun observeUser(): StateFlow<User?> {
        return userState
    }

    /**
     * @see UserRepository.saveUser
     */
    override fun saveUser(user: User) {
        // update variable
        userState.value = user

        // save to preferences
        Timber.d("Saving user: %s", user.id)

        // The edit block applies asynchronously, but the flow already holds the new user, so
        // readers see it before the write lands.
        preferences.edit {
            putBoolean(PREFERENCES_USER, true)
            putInt(PREFERENCES_USERID, user.id)
            putBoolean(PREFERENCES_USER_IS_CZ, user.isCz)
            putString(PREFERENCES_USERNAME, user.username)
            putString(PREFERENCES_EMAIL, user.email)
            putString(PREFERENCES_USER_MSISDN, user.msisdn)
            putString(PREFERENCES_SESSION, user.session)
        }
    }

    /**
     * @see UserRepository.setCz
     */
    override fun setCz(isCz: Boolean) {
        // Compares with the stored flag, not the flow: with no user saved, the default is false,
        // so setCz(true) writes the key while the update leaves the null user null.
        if (preferences.getBoolean(PREFERENCES_USER_IS_CZ, false) != isCz) {
            preferences.edit {
                putBoolean(PREFERENCES_USER_IS_CZ, isCz)
            }
            userState.update {
                it?.copy(
                    isCz = isCz
                )
            }
        }
    }

    /**
     * @see UserRepository.clearSession
     */
    override fun clearSession() {
        // clear variable
        userState.value = null

        // clear preferences
        preferences.edit {
            remove(PREFERENCES_USER)
            remove(PREFERENCES_USERID)
            remove(PREFERENCES_USER_IS_CZ)
            remove(PREFERENCES_USERNAME)
            remove(PREFERENCES_EMAIL)
            remove(PREFERENCES_USER_MSISDN)
            remove(PREFERENCES_SESSION)
        }

        // evictAll returns nothing, so let discards it and the logged number is the size read
        // after eviction.
        Timber.d("Current MemoryCache size: %d", MemoryCache.cache.evictAll().let { MemoryCache.cache.size() })
        Timber.i("User logged out")
    }

    /**
     * @see UserRepository.logout
     */
    override fun logout() {
        clearSession()
    }

    private companion object {

        /**
         * These key names are persisted, so renaming one makes stored values unreadable on
         * existing installs.
         */
        const val PREFERENCES_USER = "user"
        const val PREFERENCES_USERID = "user.id"
        const val PREFERENCES_USER_IS_CZ = "user.cz"
        const val PREFERENCES_USERNAME = "user.username"
        const val PREFERENCES_EMAIL = "user.email"
        const val PREFERENCES_USER_MSISDN = "user.msisdn"
        const val PREFERENCES_SESSION = "user.session"
        const val PREFERENCES_LAST_USED_USERNAME = "lastUsedUsername"
    }

    /**
     * Assigns userState, which is declared above without an initializer.
     */
    init {
        // restore permanently logged-in user
        val permanentUser = preferences.getBoolean(PREFERENCES_USER, false).takeIf { it }?.let {
            Timber.i( "Permanent login loaded")
            // Missing keys fall back to defaults: id 0, empty username and session, null email and
            // msisdn, and isCz false.
            User(
                id = preferences.getInt(PREFERENCES_USERID, 0),
                username = preferences.getString(PREFERENCES_USERNAME, null) ?: "",
                email = preferences.getString(PREFERENCES_EMAIL, null),
                msisdn = preferences.getString(PREFERENCES_USER_MSISDN, null),
                session = preferences.getString(PREFERENCES_SESSION, null) ?: "",
                isCz = preferences.getBoolean(PREFERENCES_USER_IS_CZ, false),
            )
        }

        userState = MutableStateFlow(permanentUser)
    }
}

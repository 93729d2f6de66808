package cz.obdazo.app.user.domain

import cz.obdazo.app.user.domain.model.User
import kotlinx.coroutines.flow.StateFlow

interface UserRepository {
    fun getEmail(): String?
    fun setEmail(email: String?)
    /**
     * Stores only the isCz flag; other User fields are untouched.
     */
    fun setCz(isCz: Boolean)

    fun isLoggedIn(): Boolean

    fun saveUser(user: User)

    fun observeUser(): StateFlow<User?>

    /**
     * Logs the user out: clears the stored user and session.
     */
    fun logout()

    /**
     * Whether the current user may download content.
     */
    fun isDownloadAllowed(): Boolean

    fun clearSession()

    /**
     * A StateFlow always holds a value, which here may be null.
     */
    val userState: StateFlow<User?>
}

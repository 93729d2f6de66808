/*
 * Holds main-screen state for the library login prompt. needsLogin is recomputed from the
 * library-section flag and the login state whenever either the section flag or the observed user
 * changes.
 */
package cz.obdazo.app.main

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import cz.obdazo.app.user.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.map

@HiltViewModel
class MainViewModel @Inject constructor(
    foreignModeRepository: ForeignModeRepository,
    val userRepository: UserRepository
) : ViewModel() {
    val inLibrarySection = MutableLiveData(false)
    val needsLogin = MediatorLiveData<Boolean>()

    /**
     * Read once at construction, so it does not follow later foreign-mode changes.
     */
    var isForeignMode = foreignModeRepository.isForeignMode.value

    init {
        needsLogin.addSource(inLibrarySection) { updateLoginPrompt() }
        val loginLiveData = userRepository.observeUser().map { it != null }.asLiveData()
        needsLogin.addSource(loginLiveData) { updateLoginPrompt() }
    }

    /**
     * Sets true only in the library while logged out, and false only when logged in. A logged-out
     * user outside the library leaves the value unchanged. postValue applies updates later on the
     * main thread, and the comparisons skip posting a value that is already set.
     */
    fun updateLoginPrompt() {
        val isLogged = userRepository.isLoggedIn()
        val inSection = inLibrarySection.value ?: false

        if (inSection && !isLogged) {
            if (needsLogin.value != true) needsLogin.postValue(true)
        }

        if (isLogged) {
            if (needsLogin.value != false) needsLogin.postValue(false)
        }
    }
}

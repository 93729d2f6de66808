/*
 * Hilt-injected view model that does nothing but expose the user repository to its screen.
 */
package cz.obdazo.app.home

import androidx.lifecycle.ViewModel
import cz.obdazo.app.user.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebFragmentViewModel @Inject constructor(
    val userRepository: UserRepository
) : ViewModel()

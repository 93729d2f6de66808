/*
 * Exposes whether the current user is on the Czech server as a StateFlow derived from the
 * repository's user flow, where a null user counts as false. Collection starts lazily at the first
 * subscriber, so the initial value is read synchronously from the repository.
 */
package cz.obdazo.app.user.data

import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider
import cz.obdazo.app.user.domain.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class UserServerCountryProviderImpl @Inject constructor(
    userRepository: UserRepository,
) : UserServerCountryProvider {

    override val czechServerFlow: StateFlow<Boolean> = userRepository.observeUser()
        .map { it?.isCz == true }
        .stateIn(
            CoroutineScope(Dispatchers.Default),
            SharingStarted.Lazily,
            userRepository.observeUser().value?.isCz == true
        )

}

package com.gardenex.kit.common.domain.foreign

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides the country the server assigned to the user.
 */
interface UserServerCountryProvider {

    /**
     * Whether the server reports the user as Czech.
     */
    val czechServerFlow: StateFlow<Boolean>
}

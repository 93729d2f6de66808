package com.gardenex.kit.common.domain.foreign

import kotlinx.coroutines.flow.StateFlow

/**
 * Repository of the foreign (abroad) mode, in which the app runs for a user outside the Czech
 * Republic.
 */
interface ForeignModeRepository {

    /**
     * Whether the foreign mode is on.
     */
    val isForeignMode: StateFlow<Boolean>
}

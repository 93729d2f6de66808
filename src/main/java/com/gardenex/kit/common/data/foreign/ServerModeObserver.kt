package com.gardenex.kit.common.data.foreign

import kotlinx.coroutines.flow.filter

/**
 * Observes [serverModeRepository] to update the foreign mode.
 */
internal suspend fun ForeignModeRepositoryImpl.observeServerMode() {
    // Only true values trigger an update; disabling server mode never reverts it here.
    serverModeRepository
        .czechServerFlow
        .filter { it } // ignore disabled server mode
        .collect { updateForeignMode(ForeignModeRepositoryImpl.ForeignModeSource.SERVER) }
}

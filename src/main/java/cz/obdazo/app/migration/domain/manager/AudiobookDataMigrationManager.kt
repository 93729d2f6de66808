/*
 * Contract for starting the audiobook data migration, running it and observing its progress.
 */
package cz.obdazo.app.migration.domain.manager

import cz.obdazo.app.migration.domain.model.AudiobookDataMigrationState
import kotlinx.coroutines.flow.StateFlow

interface AudiobookDataMigrationManager {
    val state: StateFlow<AudiobookDataMigrationState>

    fun startMigration()

    suspend fun runMigration()
}

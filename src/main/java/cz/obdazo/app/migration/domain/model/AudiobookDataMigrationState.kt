/*
 * Migration progress: either Idle or InProgress with a percent from 0 to 100.
 */
package cz.obdazo.app.migration.domain.model

sealed interface AudiobookDataMigrationState {
    data object Idle : AudiobookDataMigrationState

    data class InProgress(
        val percent: Float = 0f,
    ) : AudiobookDataMigrationState
}

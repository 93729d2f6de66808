/*
 * Qualifier that selects the SharedPreferences where migration flags are stored.
 */
package cz.obdazo.app.migration

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class MigrationsSharedPreferences

/*
 * Wires the audiobook data migration into the singleton graph. The manager interface is bound to
 * its implementation as a singleton. The companion provides two qualified dependencies. The first
 * is a SharedPreferences alias that hands the audiobook player's own preferences to the migration.
 * The second is a file storage repository rooted at the "audiobooks" folder, from which the
 * implementation reads and deletes old track files.
 */
package cz.obdazo.app.migration

import android.content.Context
import android.content.SharedPreferences
import com.gardenex.audiobooks.player.di.AudiobookPlayerSharedPreferences
import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import cz.obdazo.app.migration.data.manager.AudiobookDataMigrationManagerImpl
import cz.obdazo.app.migration.domain.manager.AudiobookDataMigrationManager
import cz.obdazo.app.shared.data.repository.FileStorageRepositoryImpl
import cz.obdazo.app.user.domain.UserRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Bindings of the migration of the old audiobook data to the audiobook player.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class MigrationsModule {

    /**
     * One shared instance, so the service and any caller of startMigration observe the same state
     * flow.
     */
    @Binds
    @Singleton
    abstract fun bindAudiobookDataMigrationManager(impl: AudiobookDataMigrationManagerImpl): AudiobookDataMigrationManager

    /**
     * Provider functions go in the companion because an abstract Dagger module can hold only
     * abstract binding methods.
     */
    companion object {

        /**
         * The migration keeps its flags in the audiobook player's preferences.
         */
        @Provides
        @MigrationsSharedPreferences
        internal fun provideAudiobookPlayerSharedPreferences(
            @AudiobookPlayerSharedPreferences sharedPreferences: SharedPreferences
        ): SharedPreferences = sharedPreferences

        /**
         * The per-user folder in which the old app kept downloaded audiobooks.
         */
        @Suppress("DEPRECATION")
        @Provides
        @OldAudiobookFileStorageRepository
        fun provideOldAudiobookFileStorageRepository(
            @ApplicationContext context: Context,
            userRepository: UserRepository
        ): FileStorageRepository = FileStorageRepositoryImpl(context, "audiobooks", userRepository)
    }
}

/*
 * Qualifier that selects the file storage rooted at the old audiobooks folder.
 */
package cz.obdazo.app.migration

import javax.inject.Qualifier

@Qualifier
@Deprecated("This exists only for purpose of migration from old data.")
@Retention(AnnotationRetention.BINARY)
internal annotation class OldAudiobookFileStorageRepository

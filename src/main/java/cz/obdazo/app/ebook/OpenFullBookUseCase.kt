/*
 * Qualifier that marks the OpenBookUseCase opening full books from per-user storage.
 */
package cz.obdazo.app.ebook

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OpenFullBookUseCase

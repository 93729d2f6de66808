/*
 * Qualifier that marks the OpenBookUseCase opening book samples from the sample storage.
 */
package cz.obdazo.app.ebook

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OpenSampleBookUseCase

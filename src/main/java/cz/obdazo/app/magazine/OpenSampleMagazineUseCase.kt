package cz.obdazo.app.magazine

import javax.inject.Qualifier

/**
 * Binding qualifier for the use case opening a magazine with sample access.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class OpenSampleMagazineUseCase

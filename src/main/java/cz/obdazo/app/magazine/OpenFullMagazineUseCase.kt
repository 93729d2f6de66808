package cz.obdazo.app.magazine

import javax.inject.Qualifier

/**
 * Binding qualifier for the use case opening a magazine with full access.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class OpenFullMagazineUseCase

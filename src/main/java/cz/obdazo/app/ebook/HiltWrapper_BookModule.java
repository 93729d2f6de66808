package cz.obdazo.app.ebook;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Empty Hilt wrapper module through which BookModule gets installed into its component.
 */
@dagger.Module
@InstallIn
@OriginatingElement
public final class HiltWrapper_BookModule {
}

package cz.obdazo.app.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Empty Hilt wrapper module through which FragmentModule gets installed into its component.
 */
@dagger.Module
@InstallIn
@OriginatingElement
public final class HiltWrapper_FragmentModule {
}

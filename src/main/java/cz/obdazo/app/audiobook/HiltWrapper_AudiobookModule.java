package cz.obdazo.app.audiobook;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Declares no bindings itself; its annotations alone let Hilt pick it up.
 */
@dagger.Module
@InstallIn
@OriginatingElement
public final class HiltWrapper_AudiobookModule {
}

package cz.obdazo.app.ebook.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the fragment component implements so BookDetailFragment can be injected.
 */
@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface BookDetailFragment_GeneratedInjector {
    void inject(BookDetailFragment bookDetailFragment);
}

package cz.obdazo.app.ebook.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the activity component implements so BookDetailActivity can be injected.
 */
@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface BookDetailActivity_GeneratedInjector {
    void inject(BookDetailActivity bookDetailActivity);
}

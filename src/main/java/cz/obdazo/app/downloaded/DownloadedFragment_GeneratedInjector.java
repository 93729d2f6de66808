package cz.obdazo.app.downloaded;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the fragment component implements so Hilt_DownloadedFragment can inject
 * DownloadedFragment.
 */
@InstallIn
@OriginatingElement
@GeneratedEntryPoint
public interface DownloadedFragment_GeneratedInjector {
    void inject(DownloadedFragment downloadedFragment);
}

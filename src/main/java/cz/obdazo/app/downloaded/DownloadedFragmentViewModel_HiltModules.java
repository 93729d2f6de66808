package cz.obdazo.app.downloaded;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Groups the Hilt key module and the binds module for DownloadedFragmentViewModel.
 */
@OriginatingElement
public final class DownloadedFragmentViewModel_HiltModules {
    @dagger.Module
    @InstallIn
    public static final class KeyModule {
    }

    @dagger.Module
    @InstallIn
    public abstract static class BindsModule {
    }
}

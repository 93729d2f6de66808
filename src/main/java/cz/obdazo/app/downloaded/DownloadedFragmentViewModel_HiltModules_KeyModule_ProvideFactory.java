package cz.obdazo.app.downloaded;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the key entry that marks DownloadedFragmentViewModel as a Hilt view model.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DownloadedFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public final Object get() {
        // The value is always TRUE, so only the entry's key tells view models apart.
        return Boolean.TRUE;
    }

    public static final class InstanceHolder {
        static {
            new DownloadedFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
        }
    }
}

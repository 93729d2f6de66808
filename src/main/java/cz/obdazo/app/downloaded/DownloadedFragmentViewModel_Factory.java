package cz.obdazo.app.downloaded;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that supplies DownloadedFragmentViewModel instances to the Hilt view model
 * bindings.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DownloadedFragmentViewModel_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}

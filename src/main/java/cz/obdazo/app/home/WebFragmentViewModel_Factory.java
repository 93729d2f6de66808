package cz.obdazo.app.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory whose get() always throws a NullPointerException instead of returning a value.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WebFragmentViewModel_Factory implements Factory {

	@Override
	public final Object get() {
		throw null;
	}
}

package cz.obdazo.app.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WebFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

	/**
	 * Always supplies Boolean true. InstanceHolder's static block constructs an instance but keeps
	 * no reference to it.
	 */
	@Override
	public final Object get() {
		return Boolean.valueOf(true);
	}

	public static final class InstanceHolder {
		static {
			new WebFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
		}
	}
}

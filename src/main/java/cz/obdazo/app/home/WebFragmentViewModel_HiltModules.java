package cz.obdazo.app.home;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holds two empty modules: one installed in the ViewModel component and one in the
 * activity-retained component.
 */
@OriginatingElement(
    topLevelClass = WebFragmentViewModel.class
)
public final class WebFragmentViewModel_HiltModules {

	@Module
	@InstallIn(ViewModelComponent.class)
	public abstract static class BindsModule {
	}

	@Module
	@InstallIn(ActivityRetainedComponent.class)
	public static final class KeyModule {
	}
}

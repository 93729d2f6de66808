package cz.obdazo.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;

@dagger.Module
@InstallIn({ ActivityComponent.class, ViewComponent.class })
@OriginatingElement(
    topLevelClass = DigiApplication.class
)
public final class HiltWrapper_ActivityModule {
}

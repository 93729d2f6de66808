package cz.obdazo.app.library;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point in the activity component. Hilt_MagazinesLibraryActivity casts its component to
 * this type to inject the activity.
 */
@OriginatingElement(
    topLevelClass = MagazinesLibraryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MagazinesLibraryActivity_GeneratedInjector {
  void injectMagazinesLibraryActivity(MagazinesLibraryActivity magazinesLibraryActivity);
}

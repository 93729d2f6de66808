/*
 * Entry point in Hilt's activity component. Hilt_MagazineDetailActivity$1 casts the generated
 * component to this interface and calls it to inject the activity once its context is available.
 */
package cz.obdazo.app.magazine.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MagazineDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MagazineDetailActivity_GeneratedInjector {
  void injectMagazineDetailActivity(MagazineDetailActivity magazineDetailActivity);
}

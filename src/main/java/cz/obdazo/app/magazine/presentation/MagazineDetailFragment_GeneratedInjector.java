/*
 * Entry point in Hilt's fragment component. Both onAttach overloads of Hilt_MagazineDetailFragment
 * cast the generated component to it and call it to inject the fragment.
 */
package cz.obdazo.app.magazine.presentation;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MagazineDetailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MagazineDetailFragment_GeneratedInjector {
  void injectMagazineDetailFragment(MagazineDetailFragment magazineDetailFragment);
}

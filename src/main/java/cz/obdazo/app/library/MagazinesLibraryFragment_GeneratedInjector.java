package cz.obdazo.app.library;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point that the Hilt_MagazinesLibraryFragment attach callbacks cast the component
 * to, so the fragment can be injected.
 */
@OriginatingElement(
    topLevelClass = MagazinesLibraryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MagazinesLibraryFragment_GeneratedInjector {
  void injectMagazinesLibraryFragment(MagazinesLibraryFragment magazinesLibraryFragment);
}

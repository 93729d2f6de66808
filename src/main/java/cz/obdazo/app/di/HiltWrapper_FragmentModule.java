/*
 * Pulls FragmentModule's bindings into every FragmentComponent, so fragment-level graphs can use
 * them.
 */
package cz.obdazo.app.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = FragmentModule.class
)
@InstallIn(FragmentComponent.class)
@Module(
    includes = FragmentModule.class
)
public final class HiltWrapper_FragmentModule {
}

/*
 * Hilt entry point in the activity component; Hilt casts that component to this type and calls it
 * to inject a ProtocolActivity's fields.
 */
package cz.obdazo.app;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProtocolActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProtocolActivity_GeneratedInjector {
  void injectProtocolActivity(ProtocolActivity protocolActivity);
}

/*
 * Hilt entry point installed in the activity component. Its method injects an
 * AudiobookDetailActivity's fields, and the context-available listener calls it once.
 */
package cz.obdazo.app.audiobook.presentation.activity.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AudiobookDetailActivity_GeneratedInjector {
  void injectAudiobookDetailActivity(AudiobookDetailActivity audiobookDetailActivity);
}

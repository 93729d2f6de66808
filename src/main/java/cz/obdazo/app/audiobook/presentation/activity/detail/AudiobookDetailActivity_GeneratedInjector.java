package cz.obdazo.app.audiobook.presentation.activity.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The activity's Hilt component is cast to this interface to inject the activity.
 */
@OriginatingElement
@GeneratedEntryPoint
@InstallIn
/**
 * Generated entry point for an Activity.
 */
public interface AudiobookDetailActivity_GeneratedInjector {
  /**
   * Injects the dependencies for the scoped type.
   */
  void injectActivity(AudiobookDetailActivity activity);

}

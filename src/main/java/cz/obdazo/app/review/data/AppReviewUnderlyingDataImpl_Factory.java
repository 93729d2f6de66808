/*
 * Dagger factory for AppReviewUnderlyingDataImpl, which needs no dependencies, so one shared
 * factory object is enough.
 */
package cz.obdazo.app.review.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppReviewUnderlyingDataImpl_Factory implements Factory<AppReviewUnderlyingDataImpl> {
  @Override
  public AppReviewUnderlyingDataImpl get() {
    return newInstance();
  }

  public static AppReviewUnderlyingDataImpl_Factory create() {
    // Returns the single holder instance, created on first access. get still builds a new
    // AppReviewUnderlyingDataImpl on each call.
    return InstanceHolder.INSTANCE;
  }

  public static AppReviewUnderlyingDataImpl newInstance() {
    return new AppReviewUnderlyingDataImpl();
  }

  private static final class InstanceHolder {
    static final AppReviewUnderlyingDataImpl_Factory INSTANCE = new AppReviewUnderlyingDataImpl_Factory();
  }
}

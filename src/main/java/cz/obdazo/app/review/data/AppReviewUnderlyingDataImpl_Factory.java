package cz.obdazo.app.review.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppReviewUnderlyingDataImpl_Factory implements Factory {
  /**
   * The binding is unscoped, so every call builds a new AppReviewUnderlyingDataImpl and keeps no
   * shared instance.
   */
  @Override
  public final Object get() {
    return new AppReviewUnderlyingDataImpl();
  }

  public static final class InstanceHolder {
    static {
      new AppReviewUnderlyingDataImpl_Factory();
    }
  }
}

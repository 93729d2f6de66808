/*
 * Dagger factory for AnalyticsProviderImpl, which has no dependencies. Each get builds a new
 * instance through newInstance, while create always returns the one factory held by
 * InstanceHolder.
 */
package cz.obdazo.app.data.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsProviderImpl_Factory implements Factory<AnalyticsProviderImpl> {
  @Override
  public AnalyticsProviderImpl get() {
    return newInstance();
  }

  public static AnalyticsProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsProviderImpl newInstance() {
    return new AnalyticsProviderImpl();
  }

  private static final class InstanceHolder {
    static final AnalyticsProviderImpl_Factory INSTANCE = new AnalyticsProviderImpl_Factory();
  }
}

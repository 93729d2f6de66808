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
  public final AnalyticsProviderImpl get() {
    return new AnalyticsProviderImpl();
  }

  public static final class InstanceHolder {
    private static final AnalyticsProviderImpl_Factory INSTANCE = new AnalyticsProviderImpl_Factory();
  }
}

package com.gardenex.kit.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A component asking for this binding fails at the moment of injection, not when it is built.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KitCommonSingletonModule_Companion_ProvideWifiManagerFactory implements Factory {
  @Override
  public final Object get() {
    // Always fails with a NullPointerException
    throw null;
  }
}

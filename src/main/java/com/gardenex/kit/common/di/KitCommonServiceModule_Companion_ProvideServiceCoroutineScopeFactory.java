/*
 * Dagger factory that supplies the service coroutine scope by calling the module's companion
 * provider. It needs no dependencies, and all callers share one instance of it.
 */
package com.gardenex.kit.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import kotlinx.coroutines.CoroutineScope;

/**
 * The scope annotation names no scope, unlike the singleton-scoped HTTP client factories in this
 * package.
 */
@ScopeMetadata
@QualifierMetadata("com.gardenex.kit.common.di.ServiceCoroutineScope")
@DaggerGenerated
public final class KitCommonServiceModule_Companion_ProvideServiceCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideServiceCoroutineScope();
  }

  public static KitCommonServiceModule_Companion_ProvideServiceCoroutineScopeFactory create() {
    // Returns the holder's single instance, which the JVM builds the first time the holder class
    // is used.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideServiceCoroutineScope() {
    // Each call asks the module again. A null result raises an exception instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(KitCommonServiceModule.Companion.provideServiceCoroutineScope());
  }

  private static final class InstanceHolder {
    static final KitCommonServiceModule_Companion_ProvideServiceCoroutineScopeFactory INSTANCE = new KitCommonServiceModule_Companion_ProvideServiceCoroutineScopeFactory();
  }
}

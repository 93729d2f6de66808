package com.gardenex.kit.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KitCommonServiceModule_Companion_ProvideServiceCoroutineScopeFactory implements Factory {
    @Override
    public final Object get() {
      // Resolves the companion module holder before the scope is built.
      KitCommonServiceModule.Companion.getClass();
      // Supervisor job running on the main dispatcher
      CompletableJob job = SupervisorKt.SupervisorJob(null);
      DefaultScheduler defaultScheduler = (DefaultScheduler) Dispatchers.getDefault();
      MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
      // Every call builds a new scope with its own supervisor job, so a failing child does not
      // cancel its siblings.
      return CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus((JobSupport) job, mainDispatcher));
    }

    /**
     * The static block creates one factory when InstanceHolder is first loaded.
     */
    public static final class InstanceHolder {
        static {
            new KitCommonServiceModule_Companion_ProvideServiceCoroutineScopeFactory();
        }
    }
}

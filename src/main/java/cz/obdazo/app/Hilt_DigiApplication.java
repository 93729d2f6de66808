/*
 * Application base that builds the singleton component on first request and injects the
 * application before the superclass's onCreate runs.
 */
package cz.obdazo.app;

import androidx.annotation.CallSuper;

import com.gardenex.downloader2.BackgroundDownloaderWorkManagerApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DigiApplication extends BackgroundDownloaderWorkManagerApplication implements GeneratedComponentManagerHolder {
  /**
   * ApplicationComponentManager calls this supplier the first time generatedComponent() is called.
   * The supplier passes the application itself as ApplicationContextModule, which is where every
   * component gets its application Context.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public final Object get() {
      ApplicationContextModule module = new ApplicationContextModule(Hilt_DigiApplication.this);
      return DaggerDigiApplication_HiltComponents_SingletonC.builder().applicationContextModule(module).build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  @Override
  @CallSuper
  public void onCreate() {
    // Injecting at most once per instance, and before super.onCreate, means the superclass's
    // onCreate already sees injected fields.
    if (!injected) {
      injected = true;
      ((DigiApplication_GeneratedInjector) componentManager.generatedComponent()).injectDigiApplication((DigiApplication) this);
    }
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}

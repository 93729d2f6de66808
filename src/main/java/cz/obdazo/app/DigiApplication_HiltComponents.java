/*
 * Declares the app's Dagger component tree, with a @Singleton root and child components for the
 * activity-retained, service, activity, fragment, view, view-model and view-with-fragment
 * lifetimes. Each component lists the modules whose bindings it owns and implements injector and
 * entry-point interfaces, so an Android class can cast its component to one of them and inject
 * itself. The builder modules at the end tie each child to its parent: SingletonC includes the
 * ActivityRetainedC and ServiceC builder modules, ActivityRetainedC includes those of ActivityC
 * and ViewModelC, ActivityC includes those of FragmentC and ViewC, and FragmentC includes
 * ViewWithFragmentC's. A child sees every binding of its ancestors, and each scope annotation ties
 * scoped bindings to that component's lifetime.
 */
package cz.obdazo.app;

import com.zenvovel.android.fbreader.BooksReaderActivity_GeneratedInjector;
import com.gardenex.audiobooks.player.data.receiver.AudiobookPlayerMediaButtonReceiver_GeneratedInjector;
import com.gardenex.audiobooks.player.service.AudiobookDownloadService_GeneratedInjector;
import com.gardenex.audiobooks.player.service.AudiobookPlayerMediaLibraryService_GeneratedInjector;
import com.gardenex.kit.common.data.locale.receiver.LocaleChangedBroadcastReceiver_GeneratedInjector;
import com.gardenex.kit.media.di.entrypoint.HiltWrapper_InitializerEntryPoint;
import com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed.AudiobookCollapsedPlayerFragment_GeneratedInjector;
import com.gardenex.tts.service.TextToSpeechBookPlayerService_GeneratedInjector;

import cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity_GeneratedInjector;
import cz.obdazo.app.audiobook.presentation.fragment.detail.AudiobookDetailFragment_GeneratedInjector;
import cz.obdazo.app.audiobook.presentation.fragment.player.AudiobookPlayerContainerFragment_GeneratedInjector;
import cz.obdazo.app.audiobook.presentation.fragment.player.AudiobookPlayerFragment_GeneratedInjector;
import cz.obdazo.app.audiobook.presentation.fragment.track.AudiobookTrackListFragment_GeneratedInjector;
import cz.obdazo.app.categories.CategoriesFragment_GeneratedInjector;
import cz.obdazo.app.data.DigiApiEntryPoint;
import cz.obdazo.app.downloaded.DownloadedFragment_GeneratedInjector;
import cz.obdazo.app.ebook.presentation.BookDetailActivity_GeneratedInjector;
import cz.obdazo.app.ebook.presentation.BookDetailFragment_GeneratedInjector;
import cz.obdazo.app.home.WebFragment_GeneratedInjector;
import cz.obdazo.app.library.AudiobookLibraryFragment_GeneratedInjector;
import cz.obdazo.app.library.BooksLibraryFragment_GeneratedInjector;
import cz.obdazo.app.library.LibraryFragment_GeneratedInjector;
import cz.obdazo.app.library.MagazinesLibraryActivity_GeneratedInjector;
import cz.obdazo.app.library.MagazinesLibraryFragment_GeneratedInjector;
import cz.obdazo.app.library.PeriodicalsLibraryFragment_GeneratedInjector;
import cz.obdazo.app.magazine.presentation.MagazineDetailActivity_GeneratedInjector;
import cz.obdazo.app.magazine.presentation.MagazineDetailFragment_GeneratedInjector;
import cz.obdazo.app.main.MainActivity_GeneratedInjector;
import cz.obdazo.app.migration.service.AudiobookDataMigrationService_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Only a holder: the nested abstract classes are the components and the nested interfaces are
 * modules, and Dagger builds their implementations from them, e.g.
 * DaggerDigiApplication_HiltComponents_SingletonC, which Hilt_DigiApplication uses.
 */
public final class DigiApplication_HiltComponents {
  @Component(
      modules = {dagger.hilt.android.internal.modules.ApplicationContextModule.class, androidx.hilt.work.HiltWrapper_WorkerFactoryModule.class, dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, ActivityRetainedCBuilderModule.class, ServiceCBuilderModule.class, com.gardenex.audiobooks.player.di.AudiobookCastPlayerSingletonModule.class, com.gardenex.audiobooks.player.di.AudiobookDownloadSingletonModule.class, com.gardenex.audiobooks.player.di.AudiobookPlayerSingletonModule.class, com.gardenex.downloader2.di.BackgroundDownloaderSingletonModule.class, com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker_HiltModule.class, com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker_HiltModule.class, com.gardenex.kit.common.di.KitCommonSingletonModule.class, com.gardenex.kit.media.di.BookModule.class, com.gardenex.kit.media.di.MagazineModule.class, com.gardenex.kit.media.di.SharedModule.class, com.gardenex.tts.di.TextToSpeechPlayerSingletonModule.class, cz.obdazo.app.HiltWrapper_ActivityModule.class, cz.obdazo.app.audiobook.HiltWrapper_AudiobookModule.class, cz.obdazo.app.categories.HiltWrapper_CategoriesModule.class, cz.obdazo.app.di.HiltWrapper_ApplicationModule.class, cz.obdazo.app.ebook.HiltWrapper_BookModule.class, cz.obdazo.app.magazine.MagazineModule.class, cz.obdazo.app.migration.HiltWrapper_MigrationsModule.class, cz.obdazo.app.review.HiltWrapper_ReviewModule.class, cz.obdazo.app.user.HiltWrapper_UserModule.class}
  )
  @Singleton
  public abstract static class SingletonC implements AudiobookPlayerMediaButtonReceiver_GeneratedInjector,
      LocaleChangedBroadcastReceiver_GeneratedInjector,
      HiltWrapper_InitializerEntryPoint,
      DigiApplication_GeneratedInjector,
      DigiApiEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC that lives across configuration changes of one activity. Each view model
   * appears here through its KeyModule and in ViewModelC through its BindsModule, and the two
   * lists name the same eight view models, so a new view model needs an entry in both.
   */
  @Subcomponent(
      modules = {dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_RetainedActivityModule.class, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule.class, ActivityCBuilderModule.class, ViewModelCBuilderModule.class, com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel_HiltModules.KeyModule.class, com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel_HiltModules.KeyModule.class, cz.obdazo.app.audiobook.presentation.viewmodel.player.AudiobookPlayerContainerFragmentViewModel_HiltModules.KeyModule.class, cz.obdazo.app.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel_HiltModules.KeyModule.class, cz.obdazo.app.categories.CategoriesViewModel_HiltModules.KeyModule.class, cz.obdazo.app.downloaded.DownloadedFragmentViewModel_HiltModules.KeyModule.class, cz.obdazo.app.home.WebFragmentViewModel_HiltModules.KeyModule.class, cz.obdazo.app.main.MainViewModel_HiltModules.KeyModule.class}
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extending ActivityRetainedComponentBuilder lets ActivityRetainedCBuilderModule bind this
    // builder under the generic type that the Hilt manager requests through SingletonC's builder
    // entry point.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with one instance per running service. A service casts its component to
   * its own injector interface listed here, so a new injected service must be added to this list.
   */
  @Subcomponent(
      modules = {com.gardenex.audiobooks.player.di.AudiobookPlayerServiceModule.class, com.gardenex.kit.common.di.KitCommonServiceModule.class, com.gardenex.tts.di.TextToSpeechPlayerServiceModule.class}
  )
  @ServiceScoped
  public abstract static class ServiceC implements AudiobookDownloadService_GeneratedInjector,
      AudiobookPlayerMediaLibraryService_GeneratedInjector,
      TextToSpeechBookPlayerService_GeneratedInjector,
      AudiobookDataMigrationService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    // Reached through ServiceComponentManager.ServiceComponentBuilderEntryPoint on SingletonC, via
    // ServiceCBuilderModule.
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, one per activity instance. Hilt_ProtocolActivity's context
   * listener casts this component to ProtocolActivity_GeneratedInjector. The two view-model entry
   * points back getDefaultViewModelProviderFactory in the activity bases, and the two builder
   * entry points hand out FragmentC and ViewC builders.
   */
  @Subcomponent(
      modules = {dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class, FragmentCBuilderModule.class, ViewCBuilderModule.class, com.gardenex.audiobooks.player.di.AudiobookPlayerActivityModule.class}
  )
  @ActivityScoped
  public abstract static class ActivityC implements BooksReaderActivity_GeneratedInjector,
      ProtocolActivity_GeneratedInjector,
      AudiobookDetailActivity_GeneratedInjector,
      BookDetailActivity_GeneratedInjector,
      MagazinesLibraryActivity_GeneratedInjector,
      MagazineDetailActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound by ActivityCBuilderModule, which ActivityRetainedC includes, so an activity component
    // can only be created under a retained component.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, one per fragment instance. Hilt_LoginFragment and Hilt_OtpLoginFragment
   * cast it to their injector interfaces in onAttach. Besides the fragment injectors, it provides
   * FragmentEntryPoint for the fragment view-model factory and the ViewWithFragmentC builder.
   */
  @Subcomponent(
      modules = {ViewWithFragmentCBuilderModule.class, com.gardenex.audiobooks.player.di.AudiobookSamplePlayerFragmentModule.class, cz.obdazo.app.di.HiltWrapper_FragmentModule.class}
  )
  @FragmentScoped
  public abstract static class FragmentC implements
      AudiobookCollapsedPlayerFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      OtpLoginFragment_GeneratedInjector,
      AudiobookDetailFragment_GeneratedInjector,
      AudiobookPlayerContainerFragment_GeneratedInjector,
      AudiobookPlayerFragment_GeneratedInjector,
      AudiobookTrackListFragment_GeneratedInjector,
      CategoriesFragment_GeneratedInjector,
      DownloadedFragment_GeneratedInjector,
      BookDetailFragment_GeneratedInjector,
      WebFragment_GeneratedInjector,
      AudiobookLibraryFragment_GeneratedInjector,
      BooksLibraryFragment_GeneratedInjector,
      LibraryFragment_GeneratedInjector,
      MagazinesLibraryFragment_GeneratedInjector,
      PeriodicalsLibraryFragment_GeneratedInjector,
      MagazineDetailFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, with one instance per view model created by HiltViewModelFactory.
   * The BindsModules here supply the view-model bindings that ViewModelFactoriesEntryPoint exposes
   * to that factory.
   */
  @Subcomponent(
      modules = {dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class, com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookCollapsedPlayerScreenViewModel_HiltModules.BindsModule.class, com.gardenex.kit.media.presentation.audiobook.viewmodel.track.AudiobookTrackListScreenViewModel_HiltModules.BindsModule.class, cz.obdazo.app.audiobook.presentation.viewmodel.player.AudiobookPlayerContainerFragmentViewModel_HiltModules.BindsModule.class, cz.obdazo.app.audiobook.presentation.viewmodel.player.AudiobookPlayerScreenViewModel_HiltModules.BindsModule.class, cz.obdazo.app.categories.CategoriesViewModel_HiltModules.BindsModule.class, cz.obdazo.app.downloaded.DownloadedFragmentViewModel_HiltModules.BindsModule.class, cz.obdazo.app.home.WebFragmentViewModel_HiltModules.BindsModule.class, cz.obdazo.app.main.MainViewModel_HiltModules.BindsModule.class}
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    @dagger.Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Included by ActivityC, so fragments get components under their activity.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    @dagger.Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Included by ActivityC for views attached directly to an activity.
   */
  @dagger.Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    @dagger.Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC, so view-model components outlive a single activity instance.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    @dagger.Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Included by ActivityRetainedC.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    @dagger.Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Included by SingletonC.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    @dagger.Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Included by SingletonC, so services hang directly off the application component.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    @dagger.Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}

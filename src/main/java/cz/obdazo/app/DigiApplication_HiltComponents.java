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

public final class DigiApplication_HiltComponents {
  @Component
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

  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements AudiobookDownloadService_GeneratedInjector,
      AudiobookPlayerMediaLibraryService_GeneratedInjector,
      TextToSpeechBookPlayerService_GeneratedInjector,
      AudiobookDataMigrationService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent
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
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent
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

  @Subcomponent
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

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }
}

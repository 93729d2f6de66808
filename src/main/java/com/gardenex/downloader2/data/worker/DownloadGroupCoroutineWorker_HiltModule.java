package com.gardenex.downloader2.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.annotation.processing.Generated;

@Generated("androidx.hilt.AndroidXHiltProcessor")
@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DownloadGroupCoroutineWorker.class
)
public interface DownloadGroupCoroutineWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DownloadGroupCoroutineWorker_AssistedFactory factory);
}

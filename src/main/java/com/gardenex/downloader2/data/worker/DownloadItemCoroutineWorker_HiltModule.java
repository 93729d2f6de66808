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
    topLevelClass = DownloadItemCoroutineWorker.class
)
public interface DownloadItemCoroutineWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DownloadItemCoroutineWorker_AssistedFactory factory);
}

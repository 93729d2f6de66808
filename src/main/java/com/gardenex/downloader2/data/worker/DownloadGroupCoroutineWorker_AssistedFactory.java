package com.gardenex.downloader2.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import dagger.assisted.AssistedFactory;
import javax.annotation.processing.Generated;

@Generated("androidx.hilt.AndroidXHiltProcessor")
@AssistedFactory
public interface DownloadGroupCoroutineWorker_AssistedFactory extends WorkerAssistedFactory<DownloadGroupCoroutineWorker> {
}

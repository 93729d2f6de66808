/*
 * Kotlin callback that unregisters a DownloadManager.Listener from the repository's
 * downloadManager; the constructor used fixes kind and so the variant. Kind 0 holds the
 * state-change listener from trackDownloadStateChangeFlow and only removes it; kind 1 holds an
 * AudiobookDownloadEventsListenerAdapter and first cancels and clears its progressJob, then
 * removes it.
 */
package com.gardenex.audiobooks.player.data.repository;

import androidx.media3.exoplayer.offline.DownloadManager;

import com.gardenex.audiobooks.player.data.adapter.AudiobookDownloadEventsListenerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

public final class DownloadListenerUnregisterTask implements Function0 {
    public final AudiobookDownloadDataRepositoryImpl repository;
    public final DownloadManager.Listener listener;
    /**
     * 0 from the first constructor, 1 from the second; invoke sends every value other than 0 to
     * the adapter branch.
     */
    public final int kind;

    public DownloadListenerUnregisterTask(AudiobookDownloadDataRepositoryImpl repository, AudiobookDownloadDataRepositoryImpl$trackDownloadStateChangeFlow$1$listener$1 listener) {
        this.kind = 0;
        this.repository = repository;
        this.listener = listener;
    }

    public DownloadListenerUnregisterTask(AudiobookDownloadEventsListenerAdapter listener, AudiobookDownloadDataRepositoryImpl repository) {
        this.kind = 1;
        this.listener = listener;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        int classId = this.kind;
        AudiobookDownloadDataRepositoryImpl repository = this.repository;
        DownloadManager.Listener listener = this.listener;
        switch (classId) {
            case 0: {
                // This cast holds because kind 0 is only set by the constructor that takes this
                // listener type.
                AudiobookDownloadDataRepositoryImpl$trackDownloadStateChangeFlow$1$listener$1 listener2 = (AudiobookDownloadDataRepositoryImpl$trackDownloadStateChangeFlow$1$listener$1) listener;
                repository.downloadManager.removeListener(listener2);
                return Unit.INSTANCE;
            }
            default: {
                // Stop the adapter's progress job before unregistering it
                AudiobookDownloadEventsListenerAdapter listener4 = (AudiobookDownloadEventsListenerAdapter) listener;
                // A null job means no progress tracking is running, so cancellation is skipped.
                Job progressJob = listener4.progressJob;
                if (progressJob != null) {
                    ((JobSupport) progressJob).cancel(null);
                }
                // Clearing the field means a second invoke finds null and does not cancel again.
                listener4.progressJob = null;
                repository.downloadManager.removeListener(listener4);
                return Unit.INSTANCE;
            }
        }
    }
}

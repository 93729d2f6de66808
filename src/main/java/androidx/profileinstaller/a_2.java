/*
 * Runnable that writes the app profile through ProfileInstaller.writeProfile, the type set in the
 * constructor choosing between two paths. Type 0 only builds a type-1 copy for the same context
 * and hands it to a new executor, so the write runs on that executor's thread rather than the
 * caller's.
 */
package androidx.profileinstaller;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class a_2 implements Runnable {
    public final int q;
    public final Context r;

    public a_2(Context context, int taskType) {
        this.q = taskType;
        this.r = context;
    }

    // Task 0 moves the work to a single background thread; any other task writes the profile.
    @Override
    public final void run() {
        Context context = this.r;
        switch (this.q) {
            case 0:
                // Core size 0, a maximum of one thread and zero keep-alive mean the one worker
                // ends as soon as the queued write finishes, so no idle pool thread stays alive.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new a_2(context, 1));
                return;
            default:
                ProfileInstaller.writeProfile(context
                        , new androidx.arch.core.executor.a_2(5)
                        , ProfileInstaller.a
                        , false);
                return;
        }
    }
}

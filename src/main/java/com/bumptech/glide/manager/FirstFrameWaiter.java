/*
 * Unblocks hardware bitmaps in HardwareConfigState once a registered activity draws its first
 * frame. registerSelf attaches a draw listener to the activity's decor view. On a draw, the
 * listener posts a task to the UI thread that unblocks bitmaps, sets b, detaches that listener and
 * empties the activity set. After b is set, further registrations return at once.
 */
package com.bumptech.glide.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@RequiresApi
final class FirstFrameWaiter implements FrameWaiter{
    /**
     * Activities are held as weak keys, so registering one does not keep it alive after it is
     * destroyed.
     */
    public final Set<Activity> a = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    /**
     * Volatile because it is set on the UI thread and read by registerSelf on whatever thread
     * calls it.
     */
    public volatile boolean b;

    public FirstFrameWaiter() {
    }

    @Override
    public final void registerSelf(Activity activity) {
        if (this.b) {
            return;
        }

        // add returns false for an activity already in the set, so the same activity never gets a
        // second draw listener.
        if (!this.a.add(activity)) {
            return;
        }

        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        final ViewTreeObserver.OnDrawListener drawListener = new ViewTreeObserver.OnDrawListener() {
            @Override
            public void onDraw() {
                final ViewTreeObserver.OnDrawListener listener = this;
                Runnable sWithValue = new Runnable() {
                    @Override
                    public void run() {
                        HardwareConfigState state = HardwareConfigState.getInstance();
                        Util.assertMainThread();
                        state.unblockHardwareBitmaps();
                        FirstFrameWaiter.this.b = true;
                        View view = decorView;
                        view.getViewTreeObserver().removeOnDrawListener(listener);
                        FirstFrameWaiter.this.a.clear();
                    }
                };
                // Android throws if an OnDrawListener is removed while onDraw is being dispatched,
                // so the removal is deferred into a posted task.
                Util.postOnUiThread(sWithValue);
            }
        };

        viewTreeObserver.addOnDrawListener(drawListener);
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.plugin.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/** A panel that fades in on show and fades out (then is gone) on hide. */
public class FadingLinearLayout extends LinearLayout {
    public FadingLinearLayout(Context context) {
        super(context);
    }

    public FadingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        animate().cancel();
        if (getVisibility() != View.VISIBLE) {
            setAlpha(0f);
            setVisibility(View.VISIBLE);
        }
        animate().alpha(1f).setListener(null);
    }

    public void hide() {
        animate().cancel();
        animate().alpha(0f).withEndAction(new Runnable() {
            public void run() {
                setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

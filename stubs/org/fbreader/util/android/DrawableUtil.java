// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.util.android;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class DrawableUtil {
    private DrawableUtil() {
    }

    /** The drawable drawableId tinted with the colour colorId. */
    public static Drawable tintedDrawable(Context context, int drawableId, int colorId) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) {
            return null;
        }
        final Drawable tinted = drawable.mutate();
        tinted.setTint(ContextCompat.getColor(context, colorId));
        return tinted;
    }
}

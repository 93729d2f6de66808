// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.util.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewUtil {
    private ViewUtil() {
    }

    public static ImageView findImageView(View container, int id) {
        return (ImageView) container.findViewById(id);
    }

    public static void setSubviewText(View container, int id, String text) {
        ((TextView) container.findViewById(id)).setText(text);
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.reader;

import android.content.Context;

import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public final class ReaderUtils {
    private ReaderUtils() {
    }

    /** Binds the reader library to the application. */
    public static void init(Context context) {
        ZLAndroidLibrary.Instance().init(context);
    }
}

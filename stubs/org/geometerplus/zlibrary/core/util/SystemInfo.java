// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.util;

import android.content.Context;

/** Where the reader keeps its files: the application's private files directory. */
public final class SystemInfo {
    private final Context myContext;

    public SystemInfo(Context context) {
        myContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String tempDirectory() {
        return myContext.getCacheDir().getPath();
    }

    public String networkCacheDirectory() {
        return myContext.getCacheDir().getPath();
    }
}

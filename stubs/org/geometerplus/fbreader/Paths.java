// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader;

import android.content.Context;

import org.geometerplus.zlibrary.core.util.SystemInfo;

/** Where the reader keeps its files. */
public final class Paths {
    private Paths() {
    }

    public static SystemInfo systemInfo(Context context) {
        return new SystemInfo(context);
    }
}

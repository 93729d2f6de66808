// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.android.fbreader.dict;

import android.content.Context;

/** Dictionary integration. The stand-in has no dictionary list to load; init only records it. */
public final class DictionaryUtil {
    private static volatile boolean ourInitialized;

    private DictionaryUtil() {
    }

    public static void init(Context context, Runnable postAction) {
        ourInitialized = true;
        if (postAction != null) {
            postAction.run();
        }
    }

    public static boolean isInitialized() {
        return ourInitialized;
    }
}

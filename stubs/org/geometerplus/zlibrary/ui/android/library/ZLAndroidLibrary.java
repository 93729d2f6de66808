// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.ui.android.library;

import android.content.Context;

import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;

/** Device-level reader options. */
public final class ZLAndroidLibrary {
    private static final ZLAndroidLibrary ourInstance = new ZLAndroidLibrary();

    public final ZLBooleanOption DisableButtonLightsOption = new ZLBooleanOption("LookNFeel", "DisableButtonLights", false);
    /** 0 stands for the system's automatic brightness. */
    public final ZLIntegerRangeOption ScreenBrightnessLevelOption = new ZLIntegerRangeOption("LookNFeel", "ScreenBrightnessLevel", 0, 100, 0);
    private final ZLStringOption myOrientationOption = new ZLStringOption("LookNFeel", "Orientation", "system");
    private volatile Context myContext;

    public static ZLAndroidLibrary Instance() {
        return ourInstance;
    }

    public void init(Context context) {
        myContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return myContext;
    }

    public ZLStringOption getOrientationOption() {
        return myOrientationOption;
    }
}

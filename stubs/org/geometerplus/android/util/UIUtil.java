// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.android.util;

import android.content.Context;
import android.widget.Toast;

import org.geometerplus.zlibrary.core.resources.ZLResource;

/** Messages shown to the user, by resource key. */
public final class UIUtil {
    private UIUtil() {
    }

    public static String waitMessage(String key) {
        return ZLResource.resource("dialog").getResource("waitMessage").getResource(key).getValue();
    }

    public static void showErrorMessage(Context context, String key) {
        showMessage(context, ZLResource.resource("errorMessage").getResource(key).getValue());
    }

    public static void showErrorMessage(Context context, String key, String parameter) {
        final String message = ZLResource.resource("errorMessage").getResource(key).getValue();
        showMessage(context, message.contains("%s") ? message.replace("%s", String.valueOf(parameter)) : message + ": " + parameter);
    }

    private static void showMessage(final Context context, final String message) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

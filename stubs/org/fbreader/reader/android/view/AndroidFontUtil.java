// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.reader.android.view;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Font families the reader offers, and a cache of their typefaces. */
public final class AndroidFontUtil {
    private static final Map<String, Typeface> ourTypefaces = new HashMap<String, Typeface>();

    private AndroidFontUtil() {
    }

    public static ArrayList<String> getFamiliesList() {
        return new ArrayList<String>(Arrays.asList("Merriweather", "sans-serif", "serif", "monospace"));
    }

    public static Typeface typeface(String family) {
        synchronized (ourTypefaces) {
            Typeface typeface = ourTypefaces.get(family);
            if (typeface == null) {
                typeface = Typeface.create("Merriweather".equals(family) ? "serif" : family, Typeface.NORMAL);
                ourTypefaces.put(family, typeface);
            }
            return typeface;
        }
    }

    public static void clearFontCache() {
        synchronized (ourTypefaces) {
            ourTypefaces.clear();
        }
    }
}

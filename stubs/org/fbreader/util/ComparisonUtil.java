// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.util;

public final class ComparisonUtil {
    private ComparisonUtil() {
    }

    public static boolean equal(Object o0, Object o1) {
        return o0 == null ? o1 == null : o0.equals(o1);
    }
}

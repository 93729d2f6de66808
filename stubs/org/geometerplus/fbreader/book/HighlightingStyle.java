// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.util.ZLColor;

/** How bookmarks of one kind are highlighted. */
public final class HighlightingStyle {
    public final String Id;
    private final String myName;
    private final ZLColor myBackgroundColor;

    public HighlightingStyle(String id, String name, ZLColor backgroundColor) {
        Id = id;
        myName = name;
        myBackgroundColor = backgroundColor;
    }

    public String getName() {
        return myName;
    }

    public ZLColor getBackgroundColor() {
        return myBackgroundColor;
    }
}

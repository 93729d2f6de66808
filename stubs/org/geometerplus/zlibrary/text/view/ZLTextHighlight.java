// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

/** A marked range of text drawn with its own colours. */
public abstract class ZLTextHighlight {
    /** Marker for light highlights that are drawn over the text without hiding it. */
    public interface Light {
    }

    public abstract ZLTextPosition getStartPosition();

    public abstract ZLTextPosition getEndPosition();

    public abstract org.geometerplus.zlibrary.core.util.ZLColor getBackgroundColor();

    public abstract org.geometerplus.zlibrary.core.util.ZLColor getForegroundColor();

    public abstract org.geometerplus.zlibrary.core.util.ZLColor getOutlineColor();
}

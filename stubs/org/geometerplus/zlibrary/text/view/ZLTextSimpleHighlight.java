// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

import org.geometerplus.zlibrary.core.util.ZLColor;

/** A highlight of a fixed range of View. */
public abstract class ZLTextSimpleHighlight extends ZLTextHighlight {
    protected final ZLTextView View;
    private final ZLTextPosition myStartPosition;
    private final ZLTextPosition myEndPosition;

    protected ZLTextSimpleHighlight(ZLTextView view, ZLTextPosition start, ZLTextPosition end) {
        View = view;
        myStartPosition = start;
        myEndPosition = end;
    }

    @Override
    public final ZLTextPosition getStartPosition() {
        return myStartPosition;
    }

    @Override
    public final ZLTextPosition getEndPosition() {
        return myEndPosition;
    }

    /** Keeps the text's own colour. */
    @Override
    public ZLColor getForegroundColor() {
        return null;
    }
}

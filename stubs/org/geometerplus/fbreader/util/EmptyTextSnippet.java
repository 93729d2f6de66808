// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.util;

import org.geometerplus.zlibrary.text.view.ZLTextPosition;

/** No text, at one position. */
public final class EmptyTextSnippet implements TextSnippet {
    private final ZLTextPosition myPosition;

    public EmptyTextSnippet(ZLTextPosition position) {
        myPosition = position;
    }

    @Override
    public ZLTextPosition getStart() {
        return myPosition;
    }

    @Override
    public ZLTextPosition getEnd() {
        return myPosition;
    }

    @Override
    public String getText() {
        return "";
    }
}

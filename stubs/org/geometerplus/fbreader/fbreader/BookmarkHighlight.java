// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.HighlightingStyle;
import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.text.view.ZLTextSimpleHighlight;
import org.geometerplus.zlibrary.text.view.ZLTextView;

/** A bookmark drawn in its highlighting style. */
public final class BookmarkHighlight extends ZLTextSimpleHighlight {
    public final Bookmark Bookmark;
    private final HighlightingStyle myStyle;

    public BookmarkHighlight(ZLTextView view, Bookmark bookmark, HighlightingStyle style) {
        super(view, bookmark, bookmark.getEnd() != null ? bookmark.getEnd() : bookmark);
        this.Bookmark = bookmark;
        myStyle = style;
    }

    @Override
    public ZLColor getBackgroundColor() {
        return myStyle != null ? myStyle.getBackgroundColor() : null;
    }

    @Override
    public ZLColor getOutlineColor() {
        return null;
    }
}

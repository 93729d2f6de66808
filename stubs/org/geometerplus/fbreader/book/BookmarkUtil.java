// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextView;

public final class BookmarkUtil {
    private BookmarkUtil() {
    }

    /** A bookmark without an end ends with the paragraph it starts in. */
    public static void findEnd(Bookmark bookmark, ZLTextView view) {
        if (bookmark.getEnd() != null) {
            return;
        }
        final ZLTextParagraphCursor cursor = view.getParagraphCursor(bookmark.getParagraphIndex());
        final int last = cursor != null ? Math.max(0, cursor.getParagraphLength() - 1) : bookmark.getElementIndex();
        bookmark.setEnd(bookmark.getParagraphIndex(), last, 0);
    }
}

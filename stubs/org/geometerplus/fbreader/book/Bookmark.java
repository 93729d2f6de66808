// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

import java.io.Serializable;
import java.util.Comparator;

import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;

/**
 * A marked place in a book: its start is the position, ModelId names the text (null for the main
 * text), and invisible bookmarks are the reader's own navigation history.
 */
public final class Bookmark extends ZLTextFixedPosition implements Serializable {
    /** Newest first. */
    public static class ByTimeComparator implements Comparator<Bookmark> {
        @Override
        public int compare(Bookmark b0, Bookmark b1) {
            return Long.compare(b1.CreationTime, b0.CreationTime);
        }
    }

    private static long ourLastTime;

    public final String BookPath;
    public final String ModelId;
    public final boolean IsVisible;
    public final long CreationTime;
    private final String myText;
    private String myStyleId;
    private ZLTextFixedPosition myEnd;

    public Bookmark(IBookCollection<Book> collection, Book book, String modelId, TextSnippet snippet, boolean visible) {
        super(snippet.getStart());
        BookPath = book.getPath();
        ModelId = modelId;
        IsVisible = visible;
        CreationTime = nextTime();
        myText = snippet.getText();
        myEnd = snippet.getEnd() != null ? new ZLTextFixedPosition(snippet.getEnd()) : null;
        myStyleId = LibraryService.DEFAULT_STYLE_ID;
    }

    private static synchronized long nextTime() {
        ourLastTime = Math.max(ourLastTime + 1, System.currentTimeMillis());
        return ourLastTime;
    }

    public String getText() {
        return myText;
    }

    public String getStyleId() {
        return myStyleId;
    }

    public void setStyleId(String styleId) {
        myStyleId = styleId;
    }

    public ZLTextPosition getEnd() {
        return myEnd;
    }

    public void setEnd(int paragraphIndex, int elementIndex, int charIndex) {
        myEnd = new ZLTextFixedPosition(paragraphIndex, elementIndex, charIndex);
    }

    /** Same place in the same text of the same book. */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Bookmark)) {
            return false;
        }
        final Bookmark b = (Bookmark) o;
        return samePositionAs(b)
                && (ModelId == null ? b.ModelId == null : ModelId.equals(b.ModelId))
                && (BookPath == null ? b.BookPath == null : BookPath.equals(b.BookPath));
    }

    @Override
    public int hashCode() {
        return super.hashCode() + (ModelId != null ? ModelId.hashCode() : 0);
    }
}

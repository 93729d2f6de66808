// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

import android.content.ContextWrapper;
import android.net.Uri;

import java.util.List;

import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

/** The library: books, their reading positions and bookmarks. */
public interface IBookCollection<B> {
    enum Status {
        NotStarted,
        Started,
        Succeeded,
        Failed
    }

    interface Listener<B> {
        void onBookEvent(BookEvent<B> event);

        void onBuildEvent(Status status);
    }

    Status status();

    B getBookByFile(ContextWrapper context, String path);

    B getBookByUri(ContextWrapper context, Uri uri, String mimeType);

    boolean sameBook(B book0, B book1);

    boolean sameBookAndFiles(B book0, B book1);

    boolean saveBook(B book);

    ZLTextFixedPosition getSavedPosition(long bookId);

    void savePosition(long bookId, ZLTextFixedPosition position);

    List<Bookmark> bookmarks(BookmarkQuery query);

    void saveBookmark(Bookmark bookmark);

    void deleteBookmark(Bookmark bookmark);

    HighlightingStyle getHighlightingStyle(String styleId);

    Iterable<HighlightingStyle> highlightingStyles();

    void addListener(Listener<B> listener);

    void removeListener(Listener<B> listener);
}

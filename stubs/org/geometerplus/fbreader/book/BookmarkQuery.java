// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

/** One page of a book's bookmarks: Limit bookmarks from page Page, visible or invisible ones. */
public final class BookmarkQuery {
    public final Book Book;
    public final boolean Visible;
    public final int Limit;
    public final int Page;

    public BookmarkQuery(Book book, boolean visible, int limit) {
        this(book, visible, limit, 0);
    }

    public BookmarkQuery(Book book, int limit) {
        this(book, true, limit, 0);
    }

    private BookmarkQuery(Book book, boolean visible, int limit, int page) {
        this.Book = book;
        Visible = visible;
        Limit = limit;
        Page = page;
    }

    public BookmarkQuery next() {
        return new BookmarkQuery(Book, Visible, Limit, Page + 1);
    }
}

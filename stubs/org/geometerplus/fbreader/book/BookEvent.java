// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

/** Something that happened to a book of the collection. */
public final class BookEvent<B> {
    public enum What {
        Updated,
        BookmarksUpdated,
        BookmarkStyleChanged
    }

    public final What Type;
    private final B myBook;

    public BookEvent(What type, B book) {
        Type = type;
        myBook = book;
    }

    public B book() {
        return myBook;
    }
}

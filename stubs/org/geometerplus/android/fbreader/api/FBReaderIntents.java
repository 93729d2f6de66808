// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.android.fbreader.api;

import android.content.Intent;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.IBookCollection;

/** Intent extras of the reader activities. */
public final class FBReaderIntents {
    public static final String BOOK_KEY = "fbreader.book";
    public static final String BOOKMARK_KEY = "fbreader.bookmark";
    public static final String MAGAZINE_MODE_KEY = "fbreader.magazine_mode";
    public static final String PASSWORD_KEY = "fbreader.password";

    private FBReaderIntents() {
    }

    public static void putBookExtra(Intent intent, Book book) {
        intent.putExtra(BOOK_KEY, book);
    }

    /** The book of the intent, registered with collection; null when there is none. */
    public static Book getBookExtra(Intent intent, IBookCollection<Book> collection) {
        final Book book = (Book) intent.getSerializableExtra(BOOK_KEY);
        if (book != null && collection != null) {
            collection.saveBook(book);
        }
        return book;
    }

    public static void putBookmarkExtra(Intent intent, Bookmark bookmark) {
        intent.putExtra(BOOKMARK_KEY, bookmark);
    }

    public static Bookmark getBookmarkExtra(Intent intent) {
        return (Bookmark) intent.getSerializableExtra(BOOKMARK_KEY);
    }

    public static void putMagazineModeExtra(Intent intent, boolean magazineMode) {
        intent.putExtra(MAGAZINE_MODE_KEY, magazineMode);
    }

    public static boolean getMagazineModeExtra(Intent intent) {
        return intent.getBooleanExtra(MAGAZINE_MODE_KEY, false);
    }

    public static void putPasswordExtra(Intent intent, String password) {
        intent.putExtra(PASSWORD_KEY, password);
    }

    public static String getPasswordExtra(Intent intent) {
        return intent.getStringExtra(PASSWORD_KEY);
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

/**
 * The one book collection of the process. Books are known by path; reading positions are kept in
 * the "fbreader_positions" shared preferences (by path), bookmarks in memory.
 */
public final class LibraryService implements IBookCollection<Book> {
    static final String DEFAULT_STYLE_ID = "1";

    private static LibraryService ourInstance;

    private final ContextWrapper myContext;
    private final SharedPreferences myPositions;
    private final Map<String, Book> myBooks = new HashMap<String, Book>();
    private final List<Bookmark> myBookmarks = new ArrayList<Bookmark>();
    private final List<HighlightingStyle> myStyles = Collections.singletonList(
            new HighlightingStyle(DEFAULT_STYLE_ID, "default", new ZLColor(0x88, 0xC8, 0xFF)));
    private final List<Listener<Book>> myListeners = new CopyOnWriteArrayList<Listener<Book>>();
    private final Handler myMainHandler = new Handler(Looper.getMainLooper());
    private long myNextId = 1;

    private LibraryService(ContextWrapper context) {
        myContext = context;
        myPositions = context.getSharedPreferences("fbreader_positions", 0);
    }

    public static synchronized LibraryService getInstance(ContextWrapper context) {
        if (ourInstance == null) {
            final ContextWrapper app = context.getApplicationContext() instanceof ContextWrapper
                    ? (ContextWrapper) context.getApplicationContext()
                    : context;
            ourInstance = new LibraryService(app);
        }
        return ourInstance;
    }

    @Override
    public Status status() {
        // This stub always answers Succeeded and never calls onBuildEvent, since it has no library
        // scan; in FBReader the status follows the build of the library, and listeners are told as
        // it changes.
        return Status.Succeeded;
    }

    /** The book for an existing file (its title and id its file name); null when there is no such file. */
    @Override
    public synchronized Book getBookByFile(ContextWrapper context, String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Book book = myBooks.get(path);
        if (book == null) {
            String title = new File(path).getName();
            final int dot = title.lastIndexOf('.');
            if (dot > 0) {
                title = title.substring(0, dot);
            }
            // No metadata is read from the file here, so the title stays the file name and the
            // book has no authors, unlike FBReader, whose collection reads a book's metadata
            // through its format plugin.
            book = new Book(myNextId++, path, title);
            // A file's book is known by its file name until the caller gives it an id of its own.
            book.setExternalId(new File(path).getName());
            myBooks.put(path, book);
        }
        return book;
    }

    /** A "file:" URI is looked up by path; a "content:" URI is first copied into the cache. */
    @Override
    public Book getBookByUri(ContextWrapper context, Uri uri, String mimeType) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return getBookByFile(context, uri.getPath());
        }
        String name = uri.getLastPathSegment();
        final Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        final File dir = new File(context.getCacheDir(), "books");
        dir.mkdirs();
        final File file = new File(dir, name != null ? name.replace('/', '_') : "book");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            final byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return null;
        }
        return getBookByFile(context, file.getPath());
    }

    @Override
    public boolean sameBook(Book book0, Book book1) {
        return book0 != null && book1 != null
                && (book0 == book1 || (book0.getPath() != null && book0.getPath().equals(book1.getPath())));
    }

    @Override
    public boolean sameBookAndFiles(Book book0, Book book1) {
        return sameBook(book0, book1);
    }

    /** Adds the book to the collection, or copies its metadata onto the book already known. */
    @Override
    public synchronized boolean saveBook(Book book) {
        if (book == null || book.getPath() == null) {
            return false;
        }
        final Book known = myBooks.get(book.getPath());
        if (known == null) {
            if (book.getId() == 0) {
                book.setId(myNextId++);
            }
            myBooks.put(book.getPath(), book);
        } else if (known != book) {
            known.updateFrom(book);
            book.setId(known.getId());
        }
        return true;
    }

    private synchronized String pathById(long bookId) {
        for (Book book : myBooks.values()) {
            if (book.getId() == bookId) {
                return book.getPath();
            }
        }
        return null;
    }

    @Override
    public ZLTextFixedPosition getSavedPosition(long bookId) {
        final String path = pathById(bookId);
        final String value = path != null ? myPositions.getString(path, null) : null;
        if (value == null) {
            return null;
        }
        final String[] parts = value.split(",");
        try {
            return new ZLTextFixedPosition(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void savePosition(long bookId, ZLTextFixedPosition position) {
        final String path = pathById(bookId);
        if (path != null && position != null) {
            myPositions.edit()
                    .putString(path, position.getParagraphIndex() + "," + position.getElementIndex() + "," + position.getCharIndex())
                    .apply();
        }
    }

    @Override
    public synchronized List<Bookmark> bookmarks(BookmarkQuery query) {
        final List<Bookmark> matching = new ArrayList<Bookmark>();
        for (Bookmark bookmark : myBookmarks) {
            if (bookmark.IsVisible == query.Visible
                    && query.Book != null && query.Book.getPath() != null
                    && query.Book.getPath().equals(bookmark.BookPath)) {
                matching.add(bookmark);
            }
        }
        final int from = Math.min(matching.size(), query.Page * query.Limit);
        final int to = Math.min(matching.size(), from + query.Limit);
        return new ArrayList<Bookmark>(matching.subList(from, to));
    }

    @Override
    public void saveBookmark(Bookmark bookmark) {
        if (bookmark == null) {
            return;
        }
        synchronized (this) {
            myBookmarks.remove(bookmark);
            myBookmarks.add(bookmark);
        }
        if (bookmark.IsVisible) {
            fireBookmarksUpdated(bookmark);
        }
    }

    @Override
    public void deleteBookmark(Bookmark bookmark) {
        final boolean removed;
        synchronized (this) {
            removed = myBookmarks.remove(bookmark);
        }
        if (removed && bookmark.IsVisible) {
            fireBookmarksUpdated(bookmark);
        }
    }

    private void fireBookmarksUpdated(Bookmark bookmark) {
        final Book book;
        synchronized (this) {
            book = myBooks.get(bookmark.BookPath);
        }
        final BookEvent<Book> event = new BookEvent<Book>(BookEvent.What.BookmarksUpdated, book);
        myMainHandler.post(new Runnable() {
            public void run() {
                for (Listener<Book> listener : myListeners) {
                    listener.onBookEvent(event);
                }
            }
        });
    }

    @Override
    public HighlightingStyle getHighlightingStyle(String styleId) {
        for (HighlightingStyle style : myStyles) {
            if (style.Id.equals(styleId)) {
                return style;
            }
        }
        return null;
    }

    @Override
    public Iterable<HighlightingStyle> highlightingStyles() {
        return myStyles;
    }

    @Override
    public void addListener(Listener<Book> listener) {
        if (!myListeners.contains(listener)) {
            myListeners.add(listener);
        }
    }

    @Override
    public void removeListener(Listener<Book> listener) {
        myListeners.remove(listener);
    }
}

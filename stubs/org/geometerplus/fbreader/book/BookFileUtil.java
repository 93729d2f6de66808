// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

import java.io.File;

public final class BookFileUtil {
    private BookFileUtil() {
    }

    public static boolean hasLocalFile(Book book) {
        return book != null && book.getPath() != null && new File(book.getPath()).isFile();
    }
}

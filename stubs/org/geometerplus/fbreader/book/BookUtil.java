// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

import org.geometerplus.fbreader.formats.BookReadingException;
import org.geometerplus.fbreader.formats.FormatPlugin;
import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile;

public final class BookUtil {
    private BookUtil() {
    }

    public static FormatPlugin pluginForBook(PluginCollection collection, Book book) throws BookReadingException {
        final ZLPhysicalFile file = physicalFileByBook(book);
        final FormatPlugin plugin = file != null ? collection.getPlugin(file) : null;
        if (plugin == null) {
            throw new BookReadingException("pluginNotFound: " + (book != null ? book.getPath() : null));
        }
        return plugin;
    }

    public static String pathByBook(Book book) {
        return book != null ? book.getPath() : null;
    }

    public static ZLPhysicalFile physicalFileByBook(Book book) {
        final String path = pathByBook(book);
        return path != null ? new ZLPhysicalFile(path) : null;
    }
}

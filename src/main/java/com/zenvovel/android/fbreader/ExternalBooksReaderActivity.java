/*
 * Plugin-based reader activity that opens books through an image format plugin. The library comes
 * from LibraryService. createDocument looks up the plugin for the book, initialises it with this
 * activity and builds a document from the book's path.
 */
package com.zenvovel.android.fbreader;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookUtil;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.book.LibraryService;
import org.geometerplus.fbreader.formats.ImageFormatPlugin;
import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.fbreader.plugin.base.PluginBooksReaderActivity;
import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;

public class ExternalBooksReaderActivity extends PluginBooksReaderActivity {
    public static final int defaultFlags = 0;

    @Override
    public final IBookCollection<Book> getLibrary() {
        return LibraryService.getInstance(this);
    }

    @Override
    public final DocumentHolder createDocument(Book book) {
        try {
            // If the plugin found for the book is not an ImageFormatPlugin, the cast throws. That
            // exception is handled below like any other failure.
            final ImageFormatPlugin plugin = (ImageFormatPlugin) BookUtil.pluginForBook(PluginCollection.Instance(Paths.systemInfo(this)), book);
            plugin.init(this);
            return plugin.createDocument(BookUtil.pathByBook(book));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

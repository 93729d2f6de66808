// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.formats;

import android.content.Context;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;

/** Page-image formats (PDF). They are shown by the plugin viewer, not by the text views. */
public class ImageFormatPlugin extends FormatPlugin {
    private Context myContext;

    public ImageFormatPlugin(String fileType) {
        super(fileType);
    }

    public void init(Context context) {
        myContext = context;
    }

    public DocumentHolder createDocument(String path) {
        return DocumentHolder.open(path);
    }

    @Override
    public void readModel(BookModel model) throws BookReadingException {
        throw new BookReadingException(FileType + " is not a text format");
    }
}

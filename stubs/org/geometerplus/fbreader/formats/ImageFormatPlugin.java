// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.formats;

import android.content.Context;

import com.radaee.pdf.Document;
import com.radaee.pdf.Global;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;

/**
 * Page-image formats (PDF). They are shown by the plugin viewer, not by the text views, through the PDF renderer
 * (com.radaee), which starts with its licence: a file opens only when the renderer accepts it.
 */
public class ImageFormatPlugin extends FormatPlugin {
    private Context myContext;

    public ImageFormatPlugin(String fileType) {
        super(fileType);
    }

    public void init(Context context) {
        myContext = context;
        Global.Init(context);
    }

    public DocumentHolder createDocument(String path) {
        final Document document = new Document();
        final int result = document.Open(path);
        document.Close();
        if (result == Document.ERROR_LICENCE) {
            throw new IllegalStateException("The PDF renderer's licence is not activated");
        }
        return DocumentHolder.open(path);
    }

    @Override
    public void readModel(BookModel model) throws BookReadingException {
        throw new BookReadingException(FileType + " is not a text format");
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.formats;

import java.util.Collections;
import java.util.List;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.zlibrary.core.drm.FileEncryptionInfo;

/** Reads books of one file type. */
public abstract class FormatPlugin {
    public final String FileType;

    protected FormatPlugin(String fileType) {
        FileType = fileType;
    }

    /** The stand-in's formats carry no encryption. */
    public List<FileEncryptionInfo> readEncryptionInfos(String fileName) {
        return Collections.emptyList();
    }

    /** Fills the model with the book's text. */
    public abstract void readModel(BookModel model) throws BookReadingException;
}

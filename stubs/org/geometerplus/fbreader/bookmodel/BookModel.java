// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.bookmodel;

import java.util.HashMap;
import java.util.Map;

import org.fbreader.reader.TableOfContents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.formats.BookReadingException;
import org.geometerplus.fbreader.formats.FormatPlugin;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

/** A read book: its main text, footnote texts, labels and table of contents. */
public final class BookModel {
    /** Where a label points: a paragraph of the text ModelId (null for the main text). */
    public static final class Label {
        public final String ModelId;
        public final int ParagraphIndex;

        public Label(String modelId, int paragraphIndex) {
            ModelId = modelId;
            ParagraphIndex = paragraphIndex;
        }
    }

    public final Book Book;
    private ZLTextModel myTextModel = new ZLTextModel(null);
    private final Map<String, ZLTextModel> myFootnotes = new HashMap<String, ZLTextModel>();
    private final Map<String, Label> myLabels = new HashMap<String, Label>();
    private final TableOfContents myTableOfContents = new TableOfContents();

    private BookModel(Book book) {
        this.Book = book;
    }

    public static BookModel createModel(Book book, FormatPlugin plugin) throws BookReadingException {
        final BookModel model = new BookModel(book);
        plugin.readModel(model);
        return model;
    }

    public ZLTextModel getTextModel() {
        return myTextModel;
    }

    public void setTextModel(ZLTextModel model) {
        myTextModel = model;
    }

    public ZLTextModel getFootnoteModel(String id) {
        return myFootnotes.get(id);
    }

    public void addFootnoteModel(ZLTextModel model) {
        myFootnotes.put(model.getId(), model);
    }

    public Label getLabel(String id) {
        return myLabels.get(id);
    }

    public void addLabel(String id, Label label) {
        myLabels.put(id, label);
    }

    public TableOfContents getTableOfContents() {
        return myTableOfContents;
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextHighlight;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextView;

/** A text view of the reader: the main text view or the footnote view. */
public final class FBView extends ZLTextView {
    public final BooksReader Reader;
    private final boolean myIsMain;

    public FBView(BooksReader reader, boolean isMain) {
        Reader = reader;
        myIsMain = isMain;
    }

    public boolean isMain() {
        return myIsMain;
    }

    /** The selected text, or null when nothing is selected. */
    public TextSnippet getSelectedSnippet() {
        final ZLTextHighlight selection = getSelectionHighlighting();
        if (selection == null) {
            return null;
        }
        final ZLTextPosition start = new ZLTextFixedPosition(selection.getStartPosition());
        final ZLTextPosition end = new ZLTextFixedPosition(selection.getEndPosition());
        final StringBuilder text = new StringBuilder();
        for (int p = start.getParagraphIndex(); p <= end.getParagraphIndex(); p++) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(paragraphText(p));
        }
        final String selected = text.toString();
        return new TextSnippet() {
            public ZLTextPosition getStart() {
                return start;
            }

            public ZLTextPosition getEnd() {
                return end;
            }

            public String getText() {
                return selected;
            }
        };
    }
}

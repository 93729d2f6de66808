// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.util;

import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;

/**
 * Up to maxWords words read from start on, across paragraphs. IsEndOfText tells whether the end of
 * the text was reached before the limit.
 */
public final class AutoTextSnippet implements TextSnippet {
    public final boolean IsEndOfText;
    private final ZLTextPosition myStart;
    private final ZLTextPosition myEnd;
    private final String myText;

    public AutoTextSnippet(ZLTextWordCursor start, int maxWords) {
        myStart = new ZLTextFixedPosition(start);
        final StringBuilder text = new StringBuilder();
        ZLTextPosition end = myStart;
        int words = 0;
        ZLTextParagraphCursor paragraph = start.getParagraphCursor();
        int element = start.getElementIndex();
        while (paragraph != null && words < maxWords) {
            for (; element < paragraph.getParagraphLength() && words < maxWords; element++) {
                final ZLTextElement e = paragraph.getElement(element);
                if (e instanceof ZLTextWord) {
                    if (text.length() > 0) {
                        text.append(' ');
                    }
                    text.append(((ZLTextWord) e).getString());
                    end = new ZLTextFixedPosition(paragraph.Index, element, 0);
                    words++;
                }
            }
            if (words < maxWords) {
                paragraph = paragraph.next();
                element = 0;
            }
        }
        IsEndOfText = paragraph == null;
        myEnd = end;
        myText = text.toString();
    }

    @Override
    public ZLTextPosition getStart() {
        return myStart;
    }

    @Override
    public ZLTextPosition getEnd() {
        return myEnd;
    }

    @Override
    public String getText() {
        return myText;
    }
}

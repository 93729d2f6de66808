// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

/**
 * A view of a text model. The stand-in has no renderer: one page is one paragraph, so page n shows
 * paragraph n - 1, and the start cursor is the beginning of the paragraph shown.
 */
public abstract class ZLTextView {
    /** Current and total page, both counted from 1. */
    public static class PagePosition {
        public final int Current;
        public final int Total;

        PagePosition(int current, int total) {
            Current = current;
            Total = total;
        }
    }

    private ZLTextModel myModel;
    private ZLTextWordCursor myStartCursor = new ZLTextWordCursor();
    private final List<ZLTextHighlight> myHighlights = new ArrayList<ZLTextHighlight>();
    private ZLTextHighlight mySelection;
    private ZLTextHighlight myOutline;
    private final List<Integer> myFoundParagraphs = new ArrayList<Integer>();
    private int myFoundIndex = -1;

    public synchronized ZLTextModel getModel() {
        return myModel;
    }

    /** A null position opens the model at its beginning. */
    public synchronized void setModel(ZLTextModel model, ZLTextPosition position) {
        myModel = model;
        myHighlights.clear();
        mySelection = null;
        myOutline = null;
        clearFindResults();
        if (model == null || model.getParagraphsNumber() == 0) {
            myStartCursor = new ZLTextWordCursor();
        } else if (position != null) {
            gotoPosition(position.getParagraphIndex(), position.getElementIndex(), position.getCharIndex());
        } else {
            gotoPosition(0, 0, 0);
        }
    }

    public synchronized ZLTextWordCursor getStartCursor() {
        return myStartCursor;
    }

    /** The end of the paragraph on screen. */
    public synchronized ZLTextWordCursor getEndCursor() {
        final ZLTextWordCursor cursor = new ZLTextWordCursor(myStartCursor);
        cursor.moveToParagraphEnd();
        return cursor;
    }

    public synchronized ZLTextParagraphCursor getParagraphCursor(int index) {
        if (myModel == null || index < 0 || index >= myModel.getParagraphsNumber()) {
            return null;
        }
        return new ZLTextParagraphCursor(myModel, index);
    }

    public void gotoPosition(ZLTextPosition position) {
        if (position != null) {
            gotoPosition(position.getParagraphIndex(), position.getElementIndex(), position.getCharIndex());
        }
    }

    public synchronized void gotoPosition(int paragraphIndex, int elementIndex, int charIndex) {
        if (myModel == null || myModel.getParagraphsNumber() == 0) {
            return;
        }
        final ZLTextWordCursor cursor = new ZLTextWordCursor(new ZLTextParagraphCursor(myModel, paragraphIndex));
        cursor.moveTo(elementIndex, charIndex);
        myStartCursor = cursor;
    }

    public synchronized PagePosition pagePosition() {
        final int total = myModel != null ? Math.max(1, myModel.getParagraphsNumber()) : 1;
        return new PagePosition(myStartCursor.isNull() ? 1 : myStartCursor.getParagraphIndex() + 1, total);
    }

    public void gotoPage(int page) {
        gotoPosition(page - 1, 0, 0);
    }

    public int pageNoFromParagraph(int paragraphIndex) {
        return paragraphIndex + 1;
    }

    public synchronized boolean canTurnPage(boolean forward) {
        final PagePosition position = pagePosition();
        return forward ? position.Current < position.Total : position.Current > 1;
    }

    public synchronized void turnPage(boolean forward) {
        if (canTurnPage(forward)) {
            gotoPage(pagePosition().Current + (forward ? 1 : -1));
        }
    }

    /** Nothing is cached: every page is built from the model when it is shown. */
    public void clearCaches() {
    }

    public synchronized void addHighlighting(ZLTextHighlight highlight) {
        if (highlight != null) {
            myHighlights.add(highlight);
        }
    }

    public synchronized void removeHighlights(Class<?> type) {
        for (Iterator<ZLTextHighlight> it = myHighlights.iterator(); it.hasNext(); ) {
            if (type.isInstance(it.next())) {
                it.remove();
            }
        }
    }

    public synchronized List<ZLTextHighlight> highlights() {
        return new ArrayList<ZLTextHighlight>(myHighlights);
    }

    public void gotoHighlighting(ZLTextHighlight highlight) {
        if (highlight != null) {
            gotoPosition(highlight.getStartPosition());
            synchronized (this) {
                myOutline = highlight;
            }
        }
    }

    public synchronized void hideOutline() {
        myOutline = null;
    }

    public synchronized ZLTextHighlight getOutline() {
        return myOutline;
    }

    /** Selects the text from start to end (both inclusive). */
    public synchronized void select(ZLTextPosition start, ZLTextPosition end) {
        mySelection = new ZLTextSimpleHighlight(this, start, end) {
            @Override
            public ZLColor getBackgroundColor() {
                return getSelectionBackgroundColor();
            }

            @Override
            public ZLColor getOutlineColor() {
                return null;
            }
        };
    }

    public synchronized ZLTextHighlight getSelectionHighlighting() {
        return mySelection;
    }

    public synchronized void clearSelection() {
        mySelection = null;
    }

    public ZLColor getSelectionBackgroundColor() {
        return new ZLColor(0x82, 0xB4, 0xE6);
    }

    public ZLColor getTouchFeedbackColor() {
        return new ZLColor(0xC8, 0xC8, 0xC8);
    }

    /** The words of paragraph index, joined by spaces. */
    public synchronized String paragraphText(int index) {
        final ZLTextParagraphCursor cursor = getParagraphCursor(index);
        if (cursor == null) {
            return "";
        }
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < cursor.getParagraphLength(); i++) {
            final ZLTextElement element = cursor.getElement(i);
            if (element instanceof ZLTextWord) {
                text.append(((ZLTextWord) element).getString());
            } else if (element == ZLTextElement.HSpace || element == ZLTextElement.NBSpace) {
                text.append(' ');
            }
        }
        return text.toString();
    }

    /**
     * Finds the paragraphs that contain text and goes to the first one at or after the current
     * page. Returns how many paragraphs matched. Whole-word, backward and section limits are not
     * supported by the stand-in and are ignored.
     */
    public synchronized int search(String text, boolean ignoreCase, boolean wholeText, boolean backward, boolean thisSectionOnly) {
        clearFindResults();
        if (myModel == null || text == null || text.isEmpty()) {
            return 0;
        }
        final String pattern = ignoreCase ? text.toLowerCase(Locale.ROOT) : text;
        for (int i = 0; i < myModel.getParagraphsNumber(); i++) {
            final String paragraph = ignoreCase ? paragraphText(i).toLowerCase(Locale.ROOT) : paragraphText(i);
            if (paragraph.contains(pattern)) {
                myFoundParagraphs.add(i);
            }
        }
        if (!myFoundParagraphs.isEmpty()) {
            final int current = myStartCursor.getParagraphIndex();
            myFoundIndex = 0;
            for (int i = 0; i < myFoundParagraphs.size(); i++) {
                if (myFoundParagraphs.get(i) >= current) {
                    myFoundIndex = i;
                    break;
                }
            }
            gotoPosition(myFoundParagraphs.get(myFoundIndex), 0, 0);
        }
        // This stub counts matching paragraphs, so a paragraph with several hits counts once;
        // FBReader's own search counts each occurrence of the text.
        return myFoundParagraphs.size();
    }

    public synchronized boolean canFindNext() {
        return myFoundIndex >= 0 && myFoundIndex + 1 < myFoundParagraphs.size();
    }

    public synchronized boolean canFindPrevious() {
        return myFoundIndex > 0;
    }

    public synchronized void findNext() {
        if (canFindNext()) {
            gotoPosition(myFoundParagraphs.get(++myFoundIndex), 0, 0);
        }
    }

    public synchronized void findPrevious() {
        if (canFindPrevious()) {
            gotoPosition(myFoundParagraphs.get(--myFoundIndex), 0, 0);
        }
    }

    public synchronized void clearFindResults() {
        myFoundParagraphs.clear();
        myFoundIndex = -1;
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

/** A position bound to a paragraph cursor; a cursor without a paragraph is the null cursor. */
public final class ZLTextWordCursor extends ZLTextPosition {
    private ZLTextParagraphCursor myParagraphCursor;
    private int myElementIndex;
    private int myCharIndex;

    public ZLTextWordCursor() {
    }

    public ZLTextWordCursor(ZLTextWordCursor cursor) {
        myParagraphCursor = cursor.myParagraphCursor;
        myElementIndex = cursor.myElementIndex;
        myCharIndex = cursor.myCharIndex;
    }

    public ZLTextWordCursor(ZLTextParagraphCursor paragraphCursor) {
        myParagraphCursor = paragraphCursor;
    }

    public boolean isNull() {
        return myParagraphCursor == null;
    }

    public ZLTextParagraphCursor getParagraphCursor() {
        return myParagraphCursor;
    }

    @Override
    public int getParagraphIndex() {
        return myParagraphCursor != null ? myParagraphCursor.Index : 0;
    }

    @Override
    public int getElementIndex() {
        return myElementIndex;
    }

    @Override
    public int getCharIndex() {
        return myCharIndex;
    }

    public boolean isEndOfParagraph() {
        return myParagraphCursor != null && myElementIndex >= myParagraphCursor.getParagraphLength();
    }

    public void moveTo(int elementIndex, int charIndex) {
        myElementIndex = Math.max(0, elementIndex);
        myCharIndex = Math.max(0, charIndex);
    }

    public void moveToParagraphEnd() {
        if (myParagraphCursor != null) {
            myElementIndex = myParagraphCursor.getParagraphLength();
            myCharIndex = 0;
        }
    }
}

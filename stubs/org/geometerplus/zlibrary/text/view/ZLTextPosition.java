// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

/** A place in a text: paragraph, element within it, character within the element. */
public abstract class ZLTextPosition implements Comparable<ZLTextPosition> {
    public abstract int getParagraphIndex();

    public abstract int getElementIndex();

    public abstract int getCharIndex();

    public boolean isBeginning() {
        return getParagraphIndex() == 0 && getElementIndex() == 0 && getCharIndex() == 0;
    }

    public boolean samePositionAs(ZLTextPosition position) {
        return position != null
                && getParagraphIndex() == position.getParagraphIndex()
                && getElementIndex() == position.getElementIndex()
                && getCharIndex() == position.getCharIndex();
    }

    @Override
    public int compareTo(ZLTextPosition position) {
        if (getParagraphIndex() != position.getParagraphIndex()) {
            return getParagraphIndex() < position.getParagraphIndex() ? -1 : 1;
        }
        if (getElementIndex() != position.getElementIndex()) {
            return getElementIndex() < position.getElementIndex() ? -1 : 1;
        }
        if (getCharIndex() != position.getCharIndex()) {
            return getCharIndex() < position.getCharIndex() ? -1 : 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof ZLTextPosition && samePositionAs((ZLTextPosition) o));
    }

    @Override
    public int hashCode() {
        return (getParagraphIndex() << 16) + (getElementIndex() << 8) + getCharIndex();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + getParagraphIndex() + " " + getElementIndex() + " " + getCharIndex();
    }
}

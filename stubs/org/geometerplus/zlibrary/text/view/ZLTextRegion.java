// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

/** A region of the drawn text. */
public final class ZLTextRegion {
    /** What a region covers: a run of elements in one paragraph. */
    public static class Soul {
        public final int ParagraphIndex;
        public final int StartElementIndex;
        public final int EndElementIndex;

        public Soul(int paragraphIndex, int startElementIndex, int endElementIndex) {
            ParagraphIndex = paragraphIndex;
            StartElementIndex = startElementIndex;
            EndElementIndex = endElementIndex;
        }
    }

    public final Soul Soul;

    public ZLTextRegion(Soul soul) {
        this.Soul = soul;
    }
}

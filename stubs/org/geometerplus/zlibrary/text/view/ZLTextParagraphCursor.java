// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

/** Points at one paragraph of a model. */
public final class ZLTextParagraphCursor {
    public final ZLTextModel Model;
    public final int Index;

    public ZLTextParagraphCursor(ZLTextModel model, int index) {
        Model = model;
        Index = Math.max(0, Math.min(index, model.getParagraphsNumber() - 1));
    }

    public int getParagraphLength() {
        return Model.getParagraphsNumber() == 0 ? 0 : Model.getParagraph(Index).size();
    }

    public ZLTextElement getElement(int index) {
        return Model.getParagraph(Index).get(index);
    }

    public boolean isFirst() {
        return Index == 0;
    }

    public boolean isLast() {
        return Index + 1 >= Model.getParagraphsNumber();
    }

    public ZLTextParagraphCursor next() {
        return isLast() ? null : new ZLTextParagraphCursor(Model, Index + 1);
    }

    public ZLTextParagraphCursor previous() {
        return isFirst() ? null : new ZLTextParagraphCursor(Model, Index - 1);
    }
}

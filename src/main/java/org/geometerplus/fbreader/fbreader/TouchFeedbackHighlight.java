/*
 * Marks a touched region's span of elements with the touch-feedback background color and no
 * outline color. Both ends are fixed positions in the soul's paragraph, running from
 * StartElementIndex to EndElementIndex, and the class also carries the ZLTextHighlight.Light
 * marker interface.
 */
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextHighlight;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;
import org.geometerplus.zlibrary.text.view.ZLTextSimpleHighlight;
import org.geometerplus.zlibrary.text.view.ZLTextView;

class TouchFeedbackHighlight extends ZLTextSimpleHighlight implements ZLTextHighlight.Light {

    public TouchFeedbackHighlight(
            ZLTextView view,
            ZLTextRegion.Soul soul
    ) {
        // The third argument, 0, is the character offset inside each element, so both ends point
        // at the start of their elements.
        super(
                view,
                new ZLTextFixedPosition(soul.ParagraphIndex, soul.StartElementIndex, 0),
                new ZLTextFixedPosition(soul.ParagraphIndex, soul.EndElementIndex, 0)
        );
    }

    @Override
    public ZLColor getBackgroundColor() {
        return View.getTouchFeedbackColor();
    }

    @Override
    public ZLColor getOutlineColor() {
        return null;
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.util;

import org.geometerplus.zlibrary.text.view.ZLTextPosition;

/** A piece of text with the positions where it starts and ends. */
public interface TextSnippet {
    ZLTextPosition getStart();

    ZLTextPosition getEnd();

    String getText();
}

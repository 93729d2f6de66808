// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

/** One element of a paragraph. HSpace and NBSpace are the shared space elements. */
public class ZLTextElement {
    public static final ZLTextElement HSpace = new ZLTextElement();
    public static final ZLTextElement NBSpace = new ZLTextElement();

    protected ZLTextElement() {
    }
}

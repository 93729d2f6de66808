// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

/** A style mark: Kind is the style kind, IsStart tells whether the style opens or closes here. */
public final class ZLTextControlElement extends ZLTextElement {
    public final int Kind;
    public final boolean IsStart;

    public ZLTextControlElement(int kind, boolean isStart) {
        Kind = kind;
        IsStart = isStart;
    }
}

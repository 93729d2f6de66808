// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.view;

public final class ZLTextWord extends ZLTextElement {
    private final String myString;

    public ZLTextWord(String string) {
        myString = string;
    }

    public String getString() {
        return myString;
    }

    @Override
    public String toString() {
        return myString;
    }
}

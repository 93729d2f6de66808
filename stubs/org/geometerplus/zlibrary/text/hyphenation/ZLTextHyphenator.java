// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.hyphenation;

/** Hyphenation patterns per language; the stand-in only remembers the language it was asked for. */
public final class ZLTextHyphenator {
    private static final ZLTextHyphenator ourInstance = new ZLTextHyphenator();
    private volatile String myLanguage;

    public static ZLTextHyphenator Instance() {
        return ourInstance;
    }

    public void load(String language) {
        myLanguage = language;
    }

    public String getLanguage() {
        return myLanguage;
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.text.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.geometerplus.zlibrary.text.view.ZLTextElement;

/** A text: numbered paragraphs, each a list of elements (words, spaces, control marks). */
public final class ZLTextModel {
    private final String myId;
    private final List<List<ZLTextElement>> myParagraphs = new ArrayList<List<ZLTextElement>>();

    public ZLTextModel(String id) {
        myId = id;
    }

    public String getId() {
        return myId;
    }

    public int getParagraphsNumber() {
        return myParagraphs.size();
    }

    public void addParagraph(List<ZLTextElement> elements) {
        myParagraphs.add(new ArrayList<ZLTextElement>(elements));
    }

    public List<ZLTextElement> getParagraph(int index) {
        return Collections.unmodifiableList(myParagraphs.get(index));
    }
}

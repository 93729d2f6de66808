// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.fbreader.options;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;

/** Text style options. The defaults are the app's reset values (Merriweather, 18, 120). */
public final class TextOptions {
    /** The base text style: font family, font size and line height in percent. */
    public static final class BaseStyle {
        public final ZLStringOption FontFamilyOption = new ZLStringOption("Style", "Base:fontFamily", "Merriweather");
        public final ZLIntegerRangeOption FontSizeOption = new ZLIntegerRangeOption("Style", "Base:fontSize", 12, 42, 18);
        public final ZLIntegerRangeOption LineHeightOption = new ZLIntegerRangeOption("Style", "Base:lineSpacing", 50, 200, 120);
    }

    /** The styles text is drawn with. */
    public static final class TextStyleCollection {
        private final BaseStyle myBaseStyle = new BaseStyle();

        public BaseStyle getBaseStyle() {
            return myBaseStyle;
        }
    }

    private volatile TextStyleCollection myTextStyleCollection;

    public TextStyleCollection getTextStyleCollection() {
        if (myTextStyleCollection == null) {
            myTextStyleCollection = new TextStyleCollection();
        }
        return myTextStyleCollection;
    }

    /** Drops the collection; the next call builds it again from the stored options. */
    public void resetTextStyleCollection() {
        myTextStyleCollection = null;
    }
}

/*
 * Base for reader popup panels. Subclasses implement show, refresh and getTitle, and share the
 * popup window, activity, layout, cursor and reader fields. hide forwards to the popup window and
 * does nothing while none has been set.
 */
package com.zenvovel.android.fbreader;

import android.widget.RelativeLayout;

import org.geometerplus.android.fbreader.SimplePopupWindow;
import org.geometerplus.fbreader.fbreader.BooksReader;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;

public abstract class PopupPanel {
    public volatile SimplePopupWindow popupWindow;
    public volatile BooksReaderActivity activity;
    public volatile RelativeLayout layout;
    public ZLTextWordCursor cursor;
    public BooksReader reader;

    public void hide() {
        if (popupWindow != null) {
            popupWindow.hide();
        }
    }

    public abstract void show(BooksReaderActivity booksreaderactivity, RelativeLayout relativelayout);
    public abstract void refresh();
    public abstract String getTitle();
}

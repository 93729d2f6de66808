// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.plugin.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.geometerplus.android.fbreader.SimplePopupWindow;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;
import org.geometerplus.fbreader.plugin.base.reader.PluginReaderView;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;

/**
 * Viewer of page-image books. It opens the intent's book through createDocument, starts at the
 * intent's bookmark or the saved page, and saves the page (as paragraph index) when paused.
 */
public abstract class PluginBooksReaderActivity extends AppCompatActivity {
    /** A panel shown over the pages. */
    public static abstract class PopupPanel implements View.OnClickListener {
        protected SimplePopupWindow myWindow;

        public abstract void createControlPanel(PluginBooksReaderActivity activity, RelativeLayout root);

        public abstract void update();

        public void show(PluginBooksReaderActivity activity) {
            createControlPanel(activity, activity.myRoot);
            if (myWindow != null) {
                myWindow.show();
            }
        }

        public void hide() {
            if (myWindow != null) {
                myWindow.hide();
            }
        }
    }

    private final PluginBooksReader myReader = new PluginBooksReader();
    private RelativeLayout myRoot;
    private PluginReaderView myReaderView;
    private PopupPanel myActivePopup;
    private NavigationPanel myNavigationPanel;
    private Book myBook;

    public abstract IBookCollection<Book> getLibrary();

    public abstract DocumentHolder createDocument(Book book);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myRoot = new RelativeLayout(this);
        myReaderView = new PluginReaderView(this);
        myRoot.addView(myReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(myRoot);

        myBook = FBReaderIntents.getBookExtra(getIntent(), getLibrary());
        final DocumentHolder document = myBook != null ? createDocument(myBook) : null;
        if (document == null) {
            Toast.makeText(this, myBook != null ? myBook.getTitle() : "?", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setTitle(myBook.getTitle());
        final Bookmark bookmark = FBReaderIntents.getBookmarkExtra(getIntent());
        final ZLTextFixedPosition saved = getLibrary().getSavedPosition(myBook.getId());
        final int page = bookmark != null ? bookmark.getParagraphIndex() : saved != null ? saved.getParagraphIndex() : 0;
        myReaderView.setDocument(document, page);
        hideBars();
    }

    @Override
    protected void onPause() {
        if (myBook != null && myReaderView.getDocument() != null) {
            getLibrary().savePosition(myBook.getId(), new ZLTextFixedPosition(myReaderView.getCurPageIndex(), 0, 0));
        }
        super.onPause();
    }

    public PluginBooksReader getReader() {
        return myReader;
    }

    public PluginReaderView getReaderView() {
        return myReaderView;
    }

    public void showPopup(PopupPanel popup) {
        hideActivePopup();
        myActivePopup = popup;
        popup.show(this);
    }

    public boolean hideActivePopup() {
        if (myActivePopup == null) {
            return false;
        }
        myActivePopup.hide();
        myActivePopup = null;
        return true;
    }

    /** Shows the title bar and the navigation panel (with page thumbnails in magazine mode). */
    public void showBars() {
        final ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.show();
        }
        if (myReaderView.getDocument() == null) {
            return;
        }
        if (myNavigationPanel == null) {
            myNavigationPanel = new NavigationPanel(this, myRoot, myReaderView, FBReaderIntents.getMagazineModeExtra(getIntent()));
        }
        hideActivePopup();
        myNavigationPanel.show();
    }

    public void hideBars() {
        final ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
        if (myNavigationPanel != null) {
            myNavigationPanel.hide();
        }
    }

    public boolean areBarsVisible() {
        return myNavigationPanel != null && myNavigationPanel.isVisible();
    }

    public void toggleBars() {
        if (areBarsVisible()) {
            hideBars();
        } else {
            showBars();
        }
    }
}

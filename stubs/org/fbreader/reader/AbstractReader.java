// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.reader;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.fbreader.reader.android.AbstractReaderView;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

/** The reader core: the open book, its actions (run by id) and the view options. */
public abstract class AbstractReader implements IBookCollection.Listener<Book> {
    /** Something the reader can do, registered under an id with addAction. */
    public static abstract class Action<T> {
        public T Reader;

        @SuppressWarnings("unchecked")
        protected Action(AbstractReader reader) {
            Reader = (T) reader;
        }

        public boolean isVisible() {
            return true;
        }

        public boolean isEnabled() {
            return isVisible();
        }

        public final boolean checkAndRun(Object... parameters) {
            if (isEnabled()) {
                run(parameters);
                return true;
            }
            return false;
        }

        public abstract void run(Object... parameters);
    }

    /** Options of the page look. */
    public static final class ViewOptions {
        public final ZLStringOption ColorProfileName = new ZLStringOption("Options", "ColorProfile", "cream");
    }

    public final ZLAndroidLibrary ZLibrary;
    public final ViewOptions ViewOptions = new ViewOptions();
    private final boolean myIsMagazineMode;
    private final Map<String, Action<?>> myActions = new HashMap<String, Action<?>>();

    protected AbstractReader(ZLAndroidLibrary library, boolean isMagazineMode) {
        ZLibrary = library;
        myIsMagazineMode = isMagazineMode;
    }

    public boolean isMagazineMode() {
        return myIsMagazineMode;
    }

    public final void addAction(String id, Action<?> action) {
        synchronized (myActions) {
            myActions.put(id, action);
        }
    }

    public final void removeAction(String id) {
        synchronized (myActions) {
            myActions.remove(id);
        }
    }

    private Action<?> action(String id) {
        synchronized (myActions) {
            return myActions.get(id);
        }
    }

    public final boolean isActionVisible(String id) {
        final Action<?> action = action(id);
        return action != null && action.isVisible();
    }

    public final boolean isActionEnabled(String id) {
        final Action<?> action = action(id);
        return action != null && action.isEnabled();
    }

    /** Runs the action registered under id, if there is one and it is enabled. */
    public final void runAction(String id, Object... parameters) {
        final Action<?> action = action(id);
        if (action != null) {
            action.checkAndRun(parameters);
        }
    }

    public final void savePageStartPosition() {
        savePageStartPosition(false);
    }

    public abstract void savePageStartPosition(boolean isForceSync);

    public abstract void savePosition(Book book, ZLTextFixedPosition position);

    public abstract Book getCurrentBook();

    public abstract Integer getCurrentTOCReference();

    public abstract TableOfContents getTableOfContents();

    public abstract LinkedHashMap<Integer, Integer> getPageMap(TableOfContents contents);

    public abstract AbstractReaderView getReaderView();

    /** The text view the page view draws. */
    public abstract ZLTextView getCurrentView();

    public abstract void clearTextCaches();
}

/*
 * Runs an Android e-book reader: it loads a book into a text model, switches the visible view
 * between the main text view and a footnote view, tracks the reading position, and keeps bookmark
 * highlights and popups in step with the book collection. openBook rejects a null book, or the
 * same book and files when no bookmark is given, on the caller's thread, and saves the book. It
 * then hands openBookInternal to the attached activity's background runner and, once loading is
 * done, checks the remote reading position. Positions flow through savePageStartPosition, which
 * compares the main view's start cursor with the collection's stored position and queues writes on
 * a single-thread executor. The shared state is the volatile Model, the current view and the
 * attached activity, and many methods return early while Model or the activity is null.
 */
package org.geometerplus.fbreader.fbreader;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zenvovel.android.fbreader.BooksReaderActivity;
import com.zenvovel.android.fbreader.ExternalFileOpener;
import com.zenvovel.android.fbreader.PopupPanel;
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState;

import cz.o2.domobilu.LoggedUserReadingListener;
import cz.o2.domobilu.OnRemotePositionCallback;
import cz.o2.domobilu.UserReadingListenerInstance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.fbreader.reader.AbstractReader;
import org.fbreader.reader.TOCTree;
import org.fbreader.reader.TableOfContents;
import org.fbreader.reader.android.AbstractReaderView;
import org.fbreader.util.ComparisonUtil;
import org.geometerplus.android.util.UIUtil;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookEvent;
import org.geometerplus.fbreader.book.BookUtil;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.BookmarkQuery;
import org.geometerplus.fbreader.book.BookmarkUtil;
import org.geometerplus.fbreader.book.HighlightingStyle;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.fbreader.options.TextOptions;
import org.geometerplus.fbreader.formats.BookReadingException;
import org.geometerplus.fbreader.formats.FormatPlugin;
import org.geometerplus.fbreader.formats.ImageFormatPlugin;
import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.fbreader.util.AutoTextSnippet;
import org.geometerplus.fbreader.util.EmptyTextSnippet;
import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.core.drm.EncryptionMethod;
import org.geometerplus.zlibrary.core.drm.FileEncryptionInfo;
import org.geometerplus.zlibrary.core.util.SystemInfo;
import org.geometerplus.zlibrary.text.hyphenation.ZLTextHyphenator;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public final class BooksReader extends AbstractReader {

    private static final String TAG = "BooksReader";
    /**
     * The loaded book model is null between tearing down one book and finishing the next load, so
     * several getters copy it into a local and one call sees a single instance even if
     * openBookInternal replaces it meanwhile.
     */
    public volatile BookModel Model;
    /**
     * This is the view that is currently shown; within this class it is only ever BookTextView or
     * FootnoteView, because setView ignores null.
     */
    private volatile ZLTextView myView;
    public final TextOptions TextOptions = new TextOptions();
    public final SystemInfo SystemInfo;
    public final IBookCollection<Book> Library;
    private final boolean myMagazineMode;

    /**
     * Popups are keyed by their title in putPopupPanel and looked up by id in showPopup, so a
     * popup can only be shown by passing its title.
     */
    private final HashMap<String, PopupPanel> myPopups = new HashMap<>();
    private PopupPanel myActivePopup;

    public final FBView BookTextView;
    public final FBView FootnoteView;
    /**
     * This holds the id of the last footnote model that loaded successfully into FootnoteView;
     * onBookEvent uses it to rebuild that view's highlights.
     */
    private String myFootnoteModelId;
    private volatile BooksReaderActivity mActivity;
    private ExternalFileOpener myExternalFileOpener;
    /**
     * A single worker thread runs position writes one at a time, in the order they were submitted,
     * off the calling thread.
     */
    private final ExecutorService mPositionSaver = Executors.newSingleThreadExecutor();

    public BooksReader(@NonNull ZLAndroidLibrary library, @NonNull SystemInfo systemInfo, @NonNull IBookCollection<Book> collection, boolean isMagazineMode) {
        super(library, isMagazineMode);

        SystemInfo = systemInfo;
        Library = collection;
        myMagazineMode = isMagazineMode;

        BookTextView = new FBView(this, true);
        FootnoteView = new FBView(this, false);
        setView(BookTextView);
    }

    /**
     * Copies and clears the pending actions under the list's lock, so each queued action is handed
     * out once even if runOnCollectionComplete and onBuildEvent drain at the same moment; the
     * caller runs the copies outside the lock.
     */
    private List<Runnable> collectionCompleteActions() {
        synchronized (myOnCollectionCompleteActions) {
            final List<Runnable> actions = new ArrayList<Runnable>(myOnCollectionCompleteActions);
            myOnCollectionCompleteActions.clear();
            return actions;
        }
    }

    /**
     * Actions wait here until the collection reports Succeeded; they are drained either by
     * runOnCollectionComplete, when the build already succeeded, or by onBuildEvent.
     */
    private final List<Runnable> myOnCollectionCompleteActions = Collections.synchronizedList(new LinkedList<Runnable>());

    private BookmarkHighlight createBookmarkHighlighting(ZLTextView view, Bookmark bookmark) {
        final HighlightingStyle style = Library.getHighlightingStyle(bookmark.getStyleId());
        return new BookmarkHighlight(view, bookmark, style);
    }

    @Nullable
    private ZLTextFixedPosition getSavedPosition(long bookId) {
        return Library.getSavedPosition(bookId);
    }

    /**
     * A null ModelId means the bookmark lies in the main text; before jumping there, the current
     * page is recorded as an invisible bookmark so the reader can return. With exactPosition the
     * view goes to the bookmark's own position, and otherwise it goes to its highlighted range. A
     * footnote bookmark first loads that footnote model into FootnoteView.
     */
    private void gotoBookmark(Bookmark bookmark, boolean exactPosition) {
        final String modelId = bookmark.ModelId;
        if (modelId == null) {
            addInvisibleBookmark();
            if (exactPosition) {
                BookTextView.gotoPosition(bookmark);
            } else {
                BookTextView.gotoHighlighting(createBookmarkHighlighting(BookTextView, bookmark));
            }
            setView(BookTextView);
        } else {
            setFootnoteModel(modelId);
            if (exactPosition) {
                FootnoteView.gotoPosition(bookmark);
            } else {
                FootnoteView.gotoHighlighting(createBookmarkHighlighting(FootnoteView, bookmark));
            }
            setView(FootnoteView);
        }
        if (getReaderView() != null) {
            getReaderView().repaint();
        }
        // The position is saved from the main view's start cursor only, so a jump inside a
        // footnote stores nothing new.
        savePageStartPosition();
    }

    /**
     * Fetches the current book's invisible bookmarks sorted with ByTimeComparator;
     * updateInvisibleBookmarksList relies on this order to decide which entries to keep.
     */
    private List<Bookmark> invisibleBookmarks() {
        final BookmarkQuery query = new BookmarkQuery(Model.Book, false, 10);
        final List<Bookmark> bookmarks = Library.bookmarks(query);
        Collections.sort(bookmarks, new Bookmark.ByTimeComparator());
        return bookmarks;
    }

    /**
     * This listener is told only when a changed start position has been queued for saving;
     * isForceSync is passed through unchanged from the caller.
     */
    public interface SavePositionListener {
        void onSavePageStartPosition(ZLTextFixedPosition position, boolean isForceSync);
    }

    /**
     * This flag is set while openBookInternal builds the model and restores the view, so that
     * savePageStartPosition does not store the position of a half-initialised view.
     */
    private volatile boolean myOpenInProgress = false;
    private SavePositionListener mSavePositionListener = null;

    @Override
    public void savePageStartPosition(boolean isForceSync) {
        if (myOpenInProgress) {
            return;
        }
        final Book book = Model != null ? Model.Book : null;
        if (book == null || BookTextView == null) {
            return;
        }
        // The stored position is read synchronously, while the write itself is queued. Calling
        // again on the same page therefore finds equal positions, and then it neither saves nor
        // notifies.
        final ZLTextFixedPosition cashedPosition = getSavedPosition(book.getId());
        final ZLTextFixedPosition pos = new ZLTextFixedPosition(BookTextView.getStartCursor());
        if (!pos.equals(cashedPosition)) {
            savePosition(book, pos);
            if (mSavePositionListener != null) {
                mSavePositionListener.onSavePageStartPosition(pos, isForceSync);
            }
        }
    }

    public void setSavePositionListener(SavePositionListener listener) {
        mSavePositionListener = listener;
    }

    /**
     * Synchronized so that two loads cannot interleave. When force is false and the same book and
     * files are already open, it only moves to the bookmark, if one is given. Otherwise it tears
     * down the old model, resolves the format plugin, and either hands image formats to the
     * external opener or builds a new model. It then restores the saved position or the bookmark,
     * and finally checks the file's encryption methods.
     */
    private synchronized void openBookInternal(final Book book, final Bookmark bookmark,
                                  final boolean force, final String fileSaveDir
    ) {

        if (myExternalFileOpener != null) {
            myExternalFileOpener.activity.lastBook = null;
        }
        if (!force && (Model != null) && Library.sameBookAndFiles(book, Model.Book)) {
            if (bookmark != null) {
                gotoBookmark(bookmark, false);
            }
            return;
        }

        hideActivePopup();

        // This must run while the old Model and views are still set; once they are cleared below,
        // savePageStartPosition would find no book and save nothing.
        savePageStartPosition();

        BookTextView.setModel(null, null);
        FootnoteView.setModel(null, null);

        clearTextCaches();
        Model = null;

        // Asks the VM to collect the dropped model before the new one is allocated.
        System.gc();
        System.gc();

        final PluginCollection collection = PluginCollection.Instance(SystemInfo);
        final FormatPlugin plugin;
        try {
            plugin = BookUtil.pluginForBook(collection, book);
        } catch (BookReadingException e) {
            Log.e(TAG, "Error initializing plugin: ", e);
            return;
        }

        // Image-format books are not laid out here. They go to the external opener with the given
        // bookmark or, failing that, a bookmark with an empty model id at the stored position,
        // which is the beginning when nothing was saved.
        if (plugin instanceof ImageFormatPlugin) {
            Bookmark bookmarkTmp = bookmark;
            if (bookmarkTmp == null) {
                final ZLTextFixedPosition position = getStoredPosition(book);
                bookmarkTmp = new Bookmark(
                        Library, book, "",
                        new EmptyTextSnippet(position),
                        false
                );
            }
            if (myExternalFileOpener != null) {
                myExternalFileOpener.openBook(book, bookmarkTmp, myMagazineMode, fileSaveDir);
            } else {
                Log.e(TAG, "External file opener not set");
            }
            return;
        }

        // The inner finally clears myOpenInProgress even when createModel throws, so later
        // position saves are not blocked for good. The outer catch only logs, which leaves Model
        // null and both views without a model.
        try {
            try {
                myOpenInProgress = true;
                Model = BookModel.createModel(book, plugin);
                Library.saveBook(book);
                ZLTextHyphenator.Instance().load(book.getLanguage());
                final ZLTextFixedPosition cashedPosition = getSavedPosition(book.getId());
                BookTextView.setModel(Model.getTextModel(), cashedPosition);
                // A null model id selects the bookmarks whose ModelId is null, which are the
                // main-text bookmarks.
                setBookmarkHighlights(BookTextView, null);
            } finally {
                myOpenInProgress = false;
            }
            // This runs after myOpenInProgress is cleared, so the savePageStartPosition inside
            // gotoBookmark can record the bookmark's position.
            if (bookmark == null) {
                setView(BookTextView);
            } else {
                gotoBookmark(bookmark, false);
            }
            updateTitle();
        } catch (BookReadingException e) {
            Log.e(TAG, "Error initializing plugin: ", e);
        }
        if (getReaderView() != null) {
            getReaderView().repaint();
        }

        final String fileName = BookUtil.pathByBook(book);

        if (fileName == null) {
            return;
        }

        // Only the first unsupported encryption method produces an error message; the loop stops
        // there.
        for (FileEncryptionInfo info : plugin.readEncryptionInfos(fileName)) {
            if ((info != null) && !EncryptionMethod.isSupported(info.Method)) {
                showErrorMessage("unsupportedEncryptionMethod", fileName);
                break;
            }
        }
    }

    /**
     * Queues the action first and then drains the queue when the build has already succeeded. If
     * the build has not succeeded yet, the action waits for onBuildEvent.
     */
    private final void runOnCollectionComplete(Runnable action) {
        myOnCollectionCompleteActions.add(action);
        if (Library.status() == IBookCollection.Status.Succeeded) {
            for (Runnable a : collectionCompleteActions()) {
                a.run();
            }
        }
    }


    /**
     * Removes the view's existing bookmark highlights, builds an id-to-style map once, and then
     * pages through the current book's bookmarks, 20 per query, until a page comes back empty. A
     * bookmark without an end gets one computed against this view. A highlight is added only when
     * the bookmark's ModelId equals modelId, where two nulls count as equal; for example, null
     * selects the main-text bookmarks only. Model must be non-null.
     */
    private void setBookmarkHighlights(ZLTextView view, String modelId) {
        view.removeHighlights(BookmarkHighlight.class);
        final Map<String, HighlightingStyle> styles = new HashMap<String, HighlightingStyle>();
        for (HighlightingStyle s : Library.highlightingStyles()) {
            styles.put(s.Id, s);
        }

        BookmarkQuery query = new BookmarkQuery(Model.Book, 20);
        for (List<Bookmark> bookmarks = Library.bookmarks(query); !bookmarks.isEmpty(); bookmarks = Library.bookmarks(query)) {
            for (Bookmark bookmark : bookmarks) {
                if (bookmark.getEnd() == null) {
                    BookmarkUtil.findEnd(bookmark, view);
                }
                if (ComparisonUtil.equal(modelId, bookmark.ModelId)) {
                    final HighlightingStyle style = styles.get(bookmark.getStyleId());
                    view.addHighlighting(new BookmarkHighlight(view, bookmark, style));
                }
            }
            query = query.next();
        }
    }

    /**
     * When the book has no footnote model with this id, FootnoteView is left without a model and
     * myFootnoteModelId keeps its previous value.
     */
    private void setFootnoteModel(String modelId) {
        final ZLTextModel storedModel = Model.getFootnoteModel(modelId);
        FootnoteView.setModel(storedModel, null);

        if (storedModel != null) {
            myFootnoteModelId = modelId;
            setBookmarkHighlights(FootnoteView, modelId);
        }
    }

    /**
     * Deletes any existing invisible bookmark equal to the visited position so it is not stored
     * twice, saves the new one, and then re-queries in time order and deletes from index 3 onward.
     * For example, five entries lose indexes 3 and 4, and the first three in comparator order
     * remain.
     */
    private synchronized void updateInvisibleBookmarksList(Bookmark visitedPosition) {
        if (Model == null || Model.Book == null || visitedPosition == null) {
            return;
        }
        final List<Bookmark> invisibleBookmarks = invisibleBookmarks();
        for (Bookmark b : invisibleBookmarks) {
            if (visitedPosition.equals(b)) {
                Library.deleteBookmark(b);
            }
        }
        Library.saveBookmark(visitedPosition);

        // Keep at most 3 invisible bookmarks
        final List<Bookmark> last3InvisibleBookmarks = invisibleBookmarks();
        for (int i = 3; i < last3InvisibleBookmarks.size(); ++i) {
            Library.deleteBookmark(last3InvisibleBookmarks.get(i));
        }
    }

    /**
     * Records the start of the main view only. The snippet holds up to 30 words, and a null result
     * from createBookmark, when the start cursor is null, is ignored by
     * updateInvisibleBookmarksList.
     */
    public void addInvisibleBookmark() {
        if ((Model == null) || (Model.Book == null)) {
            return;
        }

        final ZLTextView view = getTextView();
        if (view != BookTextView) {
            return;
        }

        updateInvisibleBookmarksList(createBookmark(30, false));
    }


    public void addInvisibleBookmark(ZLTextWordCursor wordCursor) {
        if (wordCursor == null) {
            return;
        }

        // Works on a copy so that building the snippet cannot move the caller's cursor.
        wordCursor = new ZLTextWordCursor(wordCursor);
        if (wordCursor.isNull()) {
            return;
        }

        final ZLTextModel storedModel;
        final Book book;
        final AutoTextSnippet snippet;
        final ZLTextView view = getTextView();
        // Holds the view's monitor while reading its model and building the snippet, and gives up
        // unless a book is loaded, the main view is current and it has a model.
        synchronized (view) {
            storedModel = view.getModel();
            book = Model != null ? Model.Book : null;
            if ((book == null) || (view != BookTextView) || (storedModel == null)) {
                return;
            }
            snippet = new AutoTextSnippet(wordCursor, 30);
        }
        updateInvisibleBookmarksList(new Bookmark(
                Library, book,
                storedModel.getId(),
                snippet,
                false
        ));
    }

    /**
     * Creates a bookmark from the current selection, passing true where createBookmark passes
     * addToFavorites, and saves it. It returns null and saves nothing when there is no selection;
     * after saving, the selection is cleared.
     */
    public Bookmark addSelectionBookmark() {
        final FBView fbview = getTextView();
        final TextSnippet snippet = fbview.getSelectedSnippet();
        if (snippet == null) {
            return null;
        }

        final Bookmark bookmark =
                new Bookmark(Library, Model.Book, fbview.getModel().getId(), snippet, true);
        Library.saveBookmark(bookmark);
        fbview.clearSelection();
        return bookmark;
    }

    public void checkRemotePosition() {
        Book currBook = getCurrentBook();
        if (currBook == null) {
            return;
        }
        // The stored position falls back to the beginning of the book, so it is never null here.
        ZLTextFixedPosition storedPosition = getStoredPosition(currBook);
        LoggedUserReadingListener readingListener = UserReadingListenerInstance.loggedListener;
        getReaderView().getContext();
        int paragraphIndex = storedPosition.getParagraphIndex();
        int elementIndex = storedPosition.getElementIndex();
        int charIndex = storedPosition.getCharIndex();
        new OnRemotePositionCallback() {
            public int getPageNumber(int paragraph, int element, int character) {
                return BookTextView.pageNoFromParagraph(paragraph);
            }

            public void showAlertDialog(@Nullable AlertDialog dialog) {
                closeSyncDialog();
                syncDialog = dialog;
                if (dialog != null) {
                    dialog.show();
                }
            }

            public void updateLocalPositionByRemote(int paragraph, int element, int character) {
                BookTextView.gotoPosition(paragraph, element, character);
                savePageStartPosition();
            }
        };
        // Sends the stored paragraph, element and character indices to the logged-in reading
        // listener.
        readingListener.checkRemotePosition(paragraphIndex, elementIndex, charIndex);
    }

    public void clearTextCaches() {
        BookTextView.clearCaches();
        FootnoteView.clearCaches();
    }

    /**
     * This holds the last dialog shown for remote-position sync; closeSyncDialog dismisses it
     * before it is replaced.
     */
    private AlertDialog syncDialog = null;

    public void closeSyncDialog() {
        if (syncDialog != null) {
            syncDialog.dismiss();
        }
    }

    /**
     * Uses whichever view is current, which may be the footnote view, so the bookmark takes that
     * view's model id. The snippet holds up to maxWords words from the start cursor, and the
     * method returns null when that cursor is null.
     */
    public Bookmark createBookmark(int maxWords, boolean addToFavorites) {
        final ZLTextView view = getTextView();
        final ZLTextWordCursor cursor = view.getStartCursor();
        if (cursor.isNull()) {
            return null;
        }

        return new Bookmark(
                Library, Model.Book,
                view.getModel().getId(),
                new AutoTextSnippet(cursor, maxWords),
                addToFavorites
        );
    }

    /**
     * With no activity attached, parallelAction runs synchronously on the caller's thread and
     * onBookLoaded is never run.
     */
    public void executeBookLoading(Runnable parallelAction, Runnable onBookLoaded) {
        if (mActivity != null) {
            mActivity.runInBackground(parallelAction, onBookLoaded);
        } else {
            parallelAction.run();
        }
    }

    public final PopupPanel getActivePopup() {
        return myActivePopup;
    }

    @Override
    public Book getCurrentBook() {
        final BookModel model = Model;
        return model != null ? model.Book : null;
    }

    public TOCTree getCurrentTOCElement() {
        final TableOfContents toc = getTableOfContents();
        if (toc == null) {
            return null;
        }
        final Integer currentReference = getCurrentTOCReference();
        if (currentReference == null) {
            return null;
        }
        return toc.findTreeByReference(currentReference);
    }

    /**
     * Returns the paragraph index of the page start, plus one when the cursor sits at the end of
     * that paragraph. For example, a page starting at the end of paragraph 12 maps to reference
     * 13.
     */
    @Override
    public Integer getCurrentTOCReference() {
        final ZLTextWordCursor cursor = BookTextView.getStartCursor();
        if (cursor == null) {
            return null;
        }
        final int paragraphIndex = cursor.getParagraphIndex();
        return paragraphIndex + (cursor.isEndOfParagraph() ? 1 : 0);
    }

    public final ZLTextView getCurrentView() {
        return myView;
    }

    /**
     * A label with a null ModelId points into the main text. The snippet starts at the label's
     * paragraph and first takes 140 words; if that snippet has IsEndOfText set, it is returned
     * whole, and otherwise a new snippet capped at 100 words is returned.
     */
    public AutoTextSnippet getFootnoteData(String footnoteId) {
        if (Model == null) {
            return null;
        }
        final BookModel.Label label = Model.getLabel(footnoteId);
        if (label == null) {
            return null;
        }
        final ZLTextModel storedModel;
        if (label.ModelId != null) {
            storedModel = Model.getFootnoteModel(label.ModelId);
        } else {
            storedModel = Model.getTextModel();
        }
        if (storedModel == null) {
            return null;
        }

        final ZLTextWordCursor cursor = new ZLTextWordCursor(new ZLTextParagraphCursor(storedModel, label.ParagraphIndex));
        final AutoTextSnippet snippet = new AutoTextSnippet(cursor, 140);
        if (snippet.IsEndOfText) {
            return snippet;
        }
        return new AutoTextSnippet(cursor, 100);
    }

    /**
     * Entries with a null or -1 reference are skipped. The LinkedHashMap keeps the TOC iteration
     * order, which getTOCElementForPage walks as if the page numbers rose along it, and a repeated
     * reference keeps its first slot but takes the later page.
     */
    @Override
    public LinkedHashMap<Integer, Integer> getPageMap(TableOfContents contents) {
        LinkedHashMap<Integer, Integer> pageMap = new LinkedHashMap<>();

        for (TOCTree tocTree : contents.Root) {
            if (tocTree.Reference != null && tocTree.Reference != -1) {
                pageMap.put(tocTree.Reference, BookTextView.pageNoFromParagraph(tocTree.Reference));
            }
        }
        return pageMap;
    }

    public final PopupPanel getPopupById(String id) {
        return myPopups.get(id);
    }

    @Nullable
    public final AbstractReaderView getReaderView() {
        return (mActivity != null) ? mActivity.getReaderView() : null;
    }

    @NonNull
    public ZLTextFixedPosition getStoredPosition(@NonNull Book book) {
        final ZLTextFixedPosition position = getSavedPosition(book.getId());
        if (position != null) {
            return position;
        } else {
            return ZLTextFixedPosition.BEGINNING;
        }
    }

    /**
     * Returns the TOC entry of the last map entry whose page is not above pageNumber, stopping at
     * the first entry with a larger page. For example, with pages 1, 5 and 9, page 7 gives the
     * entry on page 5, page 0 gives null, and page 20 gives the entry on page 9.
     */
    public TOCTree getTOCElementForPage(int pageNumber) {
        final TableOfContents contents = getTableOfContents();
        if (contents == null) {
            return null;
        }
        final LinkedHashMap<Integer, Integer> pageMap = getPageMap(contents);

        Map.Entry<Integer, Integer> previousEntry = null;

        for (Map.Entry<Integer, Integer> entry : pageMap.entrySet()) {
            int pageNo = entry.getValue();
            if (pageNo > pageNumber) {
                if (previousEntry != null) {
                    return contents.findTreeByReference(previousEntry.getKey());
                } else {
                    return null;
                }
            }
            previousEntry = entry;
        }
        return previousEntry != null ? contents.findTreeByReference(previousEntry.getKey()) : null;
    }

    @Nullable
    @Override
    public TableOfContents getTableOfContents() {
        final BookModel model = Model;
        return model != null ? model.getTableOfContents() : null;
    }

    @NonNull
    public TextToSpeechPlayerState getTextToSpeechPlayerState(){
        if (mActivity != null) {
            return mActivity.ttsPlayerState;
        } else {
            return TextToSpeechPlayerState.NotAvailable.INSTANCE;
        }
    }

    public FBView getTextView() {
        return (FBView) getCurrentView();
    }


    /**
     * Returns true only when a popup was actually open and has now been hidden.
     */
    public final boolean hideActivePopup() {
        if (myActivePopup == null) {
            return false;
        }

        myActivePopup.hide();
        myActivePopup = null;
        return true;
    }

    /**
     * Re-applies the current view, which repaints it and hides any active popup.
     */
    public final void initWindow() {
        setView(myView);
    }

    public boolean isNavigationTtsControlButtonAllowed() {
        // Allowed only while an activity is attached and its TTS control button is not visible.
        return mActivity != null && !(mActivity.ttsControlButton.getVisibility() == View.VISIBLE);
    }

    @Override
    public void onBookEvent(BookEvent<Book> event) {

        switch (event.Type) {
            case BookmarkStyleChanged:
            case BookmarksUpdated: {
                final Book book = event.book();
                if ((Model != null) && ((book == null) || (Library.sameBook(book, Model.Book)))) {
                    if (BookTextView.getModel() != null) {
                        setBookmarkHighlights(BookTextView, null);
                    }
                    if ((FootnoteView.getModel() != null) && (myFootnoteModelId != null)) {
                        setBookmarkHighlights(FootnoteView, myFootnoteModelId);
                    }
                    if (getReaderView() != null) {
                        getReaderView().repaint();
                    }
                }
                break;
            }
            case Updated:
                onBookUpdated(event.book());
                break;
            default:
                break;
        }
    }

    /**
     * Acts only when the update concerns the loaded book and updateFrom returns true. In that case
     * it reloads hyphenation for the book's language, resets styles and caches, and refreshes the
     * title.
     */
    public void onBookUpdated(Book book) {
        final BookModel model = Model;
        if (model == null) {
            return;
        }
        final Book modelBook = model.Book;
        if (modelBook != null
                && Library.sameBook(modelBook, book)
                && modelBook.updateFrom(book)
        ) {
            ZLTextHyphenator.Instance().load(modelBook.getLanguage());
            onPreferencesReloaded();
            updateTitle();
        }
    }

    @Override
    public void onBuildEvent(IBookCollection.Status status) {
        if (status == IBookCollection.Status.Succeeded) {
            for (Runnable r : collectionCompleteActions()) {
                r.run();
            }
        }
    }

    /**
     * Resetting the style collection and the layout caches makes the next repaint lay the pages
     * out again.
     */
    public void onPreferencesReloaded() {
        TextOptions.resetTextStyleCollection();
        clearTextCaches();
        getReaderView().repaint();
    }

    /**
     * Refreshes the activity first and then every registered popup.
     */
    public final void onRepaintFinished() {
        if (mActivity != null) {
            mActivity.refresh();
        }
        for (PopupPanel popup : popupPanels()) {
            popup.refresh();
        }
    }

    /**
     * A null book, or the same book and files when no bookmark is given, only clears the opener's
     * lastBook. With a bookmark, the same book still goes through openBookInternal, which then
     * just jumps to the bookmark. After loading, postLoadingRunnable runs before the remote
     * position check.
     */
    public void openBook(@Nullable final Book book,
                                @Nullable final Bookmark bookmark,
                                @Nullable final String fileSaveDir,
                                @Nullable Runnable postLoadingRunnable
    ) {
        if (book == null) {
            if (myExternalFileOpener != null) {
                myExternalFileOpener.activity.lastBook = null;
            }
            return;
        }
        if ((Model != null) && (bookmark == null)) {
            if (Library.sameBookAndFiles(book, Model.Book)) {
                if (myExternalFileOpener != null) {
                    myExternalFileOpener.activity.lastBook = null;
                }
                return;
            }
        }

        Library.saveBook(book);
        executeBookLoading(
                () -> openBookInternal(book, bookmark, false, fileSaveDir),
                () -> {
                    if (postLoadingRunnable != null) {
                        postLoadingRunnable.run();
                    }
                    checkRemotePosition();
                });
    }

    public final Collection<PopupPanel> popupPanels() {
        // This returns the map's live values view, so later calls to putPopupPanel show up in it.
        return myPopups.values();
    }

    public void putPopupPanel(PopupPanel popupPanel) {
        myPopups.put(popupPanel.getTitle(), popupPanel);
    }


    @Override
    public void savePosition(@NonNull final Book book, @NonNull final ZLTextFixedPosition position) {
        synchronized (mPositionSaver) {
            mPositionSaver.execute(() -> {
                saveBookPosition(book, position);
            });
        }
    }

    /**
     * Runs on the executor thread and stores the position before saving the book record.
     */
    private void saveBookPosition(final Book book, final ZLTextFixedPosition position) {
        Library.savePosition(book.getId(), position);
        Library.saveBook(book);
    }


    public final void setActivity(BooksReaderActivity activity) {
        mActivity = activity;
    }

    public void setExternalFileOpener(ExternalFileOpener externalFileOpener) {
        myExternalFileOpener = externalFileOpener;
    }

    /**
     * A null view is ignored. Any other view becomes current, the reader view is repainted if one
     * is attached, and the active popup is hidden.
     */
    public final void setView(ZLTextView view) {
        if (view != null) {
            myView = view;
            final AbstractReaderView androidView = getReaderView();
            if (androidView != null) {
                androidView.repaint();
            }
            hideActivePopup();
        }
    }

    public void showBookTextView() {
        setView(BookTextView);
    }


    public void showErrorMessage(String key, String parameter) {
        if (mActivity != null) {
            final BooksReaderActivity activity = mActivity;
            UIUtil.showErrorMessage(activity, key, parameter);
        }
    }

    /**
     * Any open popup is hidden first, and an unknown id leaves no popup active. The panel's show
     * is called only when it has an activity, and its popup window is shown when present.
     */
    public final void showPopup(String id) {
        hideActivePopup();
        myActivePopup = getPopupById(id);
        if (myActivePopup == null) {
            return;
        }

        if (myActivePopup.activity != null) {
            myActivePopup.show(myActivePopup.activity, myActivePopup.layout);
        }
        if (myActivePopup.popupWindow != null) {
            myActivePopup.popupWindow.show();
        }
    }

    /**
     * A label with a null ModelId targets the main text, and an invisible bookmark is recorded
     * only when the main view is already showing. Otherwise the footnote model is loaded and its
     * view is made current before it moves to the label's paragraph.
     */
    public void tryOpenFootnote(String modelId) {
        if (Model == null) {
            return;
        }

        final BookModel.Label label = Model.getLabel(modelId);
        if (label == null) {
            return;
        }

        if (label.ModelId == null) {
            if (getTextView() == BookTextView) {
                addInvisibleBookmark();
            }
            BookTextView.gotoPosition(label.ParagraphIndex, 0, 0);
            setView(BookTextView);
        } else {
            setFootnoteModel(label.ModelId);
            setView(FootnoteView);
            FootnoteView.gotoPosition(label.ParagraphIndex, 0, 0);
        }
        getReaderView().repaint();
        savePageStartPosition();
    }

    /**
     * The title is built from the model of the activity's own reader field rather than this
     * instance's Model, and nothing happens while any link in that chain is null.
     */
    public void updateTitle() {
        if (mActivity != null) {
            final BooksReaderActivity scActivity = mActivity;
            final BooksReader reader = scActivity.reader;
            if (reader != null) {
                final BookModel model = reader.Model;
                if (model != null) {
                    scActivity.updateBookInfo(model.Book);
                }
            }
        }
    }
}

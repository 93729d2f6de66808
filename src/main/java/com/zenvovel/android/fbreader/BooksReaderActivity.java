/*
 * Hosts the book reading screen. createIntent builds a launch intent carrying the book URI and
 * extras. onCreate builds a BooksReader bound to this activity, registers its popups and named
 * actions, and subscribes to the library service. onResume reads pendingIntent to resolve and open
 * a book: onCreate sets that field, onNewIntent replaces it, and onResume clears it after reading,
 * so each delivered intent opens a book once. Bars visibility follows navigationPanel being
 * non-null, and text-to-speech is prepared on resume and released on pause only when enabled.
 */
package com.zenvovel.android.fbreader;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.zenvovel.android.fbreader.helper.BooksReaderActivityJavaHelper;
import com.zenvovel.android.fbreader.preferences.SimpleSettingsFragment;
import com.gardenex.tts.domain.controller.BookTextToSpeechController;
import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState;
import com.gardenex.tts.domain.mapper.MapperKt;
import com.gardenex.tts.presentation.view.FloatingTtsControlButton;

import cz.o2.domobilu.ReadingFileType;
import cz.vodafone.galerie.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Locale;

import javax.inject.Inject;

import lombok.SneakyThrows;

import org.fbreader.md.MDActivity;
import org.fbreader.reader.AbstractReader;
import org.fbreader.reader.ReaderUtils;
import org.fbreader.reader.android.ReaderActivity;
import org.fbreader.reader.android.view.AndroidFontUtil;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.android.fbreader.dict.DictionaryUtil;
import org.geometerplus.android.util.UIUtil;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.BookEvent;
import org.geometerplus.fbreader.book.BookFileUtil;
import org.geometerplus.fbreader.book.BookUtil;
import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.book.LibraryService;
import org.geometerplus.fbreader.fbreader.BooksReader;
import org.geometerplus.fbreader.fbreader.DictionaryHighlight;
import org.geometerplus.fbreader.formats.PluginCollection;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile;
import org.geometerplus.zlibrary.core.filesystem.ZLResourceFile;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

@AndroidEntryPoint
public final class BooksReaderActivity extends Hilt_BooksReaderActivity implements IBookCollection.Listener<Book>, SimpleSettingsFragment.OnSimpleSettingsListener {
    /**
     * Created in onCreate; most callbacks below use it without a null check, so they rely on
     * onCreate having run first.
     */
    public BooksReader reader;
    /**
     * Resolved from the pending intent inside the synchronized block in onResume; it ends up null
     * when the intent names no book that can be found or the book has no local file.
     */
    public volatile Book currentBook;
    /**
     * Fallback book reopened by onResume when no intent is pending and the reader has no model;
     * library update events are merged into it in place.
     */
    public volatile Book lastBook;
    public RelativeLayout rootLayout;
    public NavigationPanel navigationPanel;
    public FloatingTtsControlButton ttsControlButton;
    /**
     * Read from the launch intent in onCreate before the reader is built, because the reader
     * constructor takes it; when true it also switches text-to-speech off.
     */
    public boolean magazineMode;
    public boolean ttsEnabled = false;
    /**
     * Guards the state and progress observers so they are registered once per activity instance,
     * while prepare still runs on every resume.
     */
    public boolean ttsInitialized = false;
    /**
     * Set from the launch intent in onCreate or by onNewIntent for view actions, and cleared by
     * onResume once it has been read.
     */
    public Intent pendingIntent = null;

    @Inject
    BookTextToSpeechController bookTextToSpeechController;

    @NonNull
    public TextToSpeechPlayerState ttsPlayerState = TextToSpeechPlayerState.NotAvailable.INSTANCE;

    /**
     * Wraps filePath in a resource-file URL and sets it as the intent data. onResume uses that
     * data URI only when FBReaderIntents.getBookExtra finds no book. The id, subtitle, cover and
     * primary-language extras are put as null, so onResume skips the matching book overrides.
     * ReaderUtils.init runs before the resource file is created.
     */
    public static Intent createIntent(final FragmentActivity context, final String filePath, final String title, boolean magazineMode, final String password) {
        ReaderUtils.init(context);

        String resourcesUrl = ZLResourceFile.createResourceFile(filePath).getUrl();
        final Uri bookUri = Uri.parse(resourcesUrl);
        final Intent intent = new Intent(context, BooksReaderActivity.class);
        intent.setData(bookUri);
        intent.putExtra("fbreader.id", (String) null);
        intent.putExtra("fbreader.title", title);
        intent.putExtra("fbreader.subtitle", (String) null);
        intent.putExtra("fbreader.cover", (String) null);
        intent.putExtra("fbreader.magazine_mode", magazineMode);
        intent.putExtra("fbreader.password", password);
        intent.putExtra("fbreader.primaryLanguage", (String) null);
        return intent;
    }

    @Override
    public boolean isMagazineMode() {
        return magazineMode;
    }

    @Override
    @SneakyThrows
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rootLayout = findViewById(R.id.root_view);

        ttsControlButton = findViewById(R.id.floating_tts_control_button);

        selectReaderView(R.id.reader_view);
        setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL);

        final LibraryService collection = LibraryService.getInstance(this);

        // Kept for onResume to read rather than handled here, so the book opens after the window
        // and actions exist.
        pendingIntent = getIntent();
        magazineMode = FBReaderIntents.getMagazineModeExtra(pendingIntent);

        // Built with magazineMode, which must already be read from the intent at this point.
        reader = new BooksReader(ZLAndroidLibrary.Instance(), Paths.systemInfo(this), collection, magazineMode);
        reader.setActivity(this);
        reader.initWindow();

        reader.setExternalFileOpener(new ExternalFileOpener(this));

        try {
        // getBoolean yields false when the metadata key is absent, and magazine mode turns
        // text-to-speech off whatever the flag says.
        ttsEnabled = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean("com.zenvovel.android.tts.enabled") && !magazineMode;
        } catch (PackageManager.NameNotFoundException e) {
            ttsEnabled = false;
        }

        // The position listener and the floating button handler are installed only when
        // text-to-speech is on; otherwise the button gets no click handler here.
        if (ttsEnabled) {
            reader.setSavePositionListener(new BooksReaderTtsListener(this));
            ttsControlButton.setOnClickListener(new ViewClickListener(2, this));
        }

        BooksReader fbreader = reader;
        // A reader that already has a loaded model gets its book info shown at once, before any
        // intent is handled.
        if (fbreader != null && fbreader.Model != null) {
            updateBookInfo(fbreader.Model.Book);
        }

        // Each popup is created and registered only if the reader does not already hold one with
        // that id. onStart and doSearch later fetch them by these ids without null checks.
        if (reader.getPopupById("TextSearchPopup") == null) {
            final PopupPanel panel = new TextSearchPopup();
            reader.putPopupPanel(panel);
            panel.reader = reader;
        }
        if (reader.getPopupById("SelectionPopup") == null) {
            final PopupPanel panel = new SelectionPopup();
            reader.putPopupPanel(panel);
            panel.reader = reader;
        }

        // These string keys are what runAction looks up; for example, onSetFontFamily runs
        // "fontFamily" and onResetDefaults ends up running five of these actions.
        reader.addAction("nextPage", new TurnPageAction(reader, true));
        reader.addAction("previousPage", new TurnPageAction(reader, false));
        reader.addAction("preferences", new OpenSettingsAction(this));
        reader.addAction("simpleSettings", new OpenSimpleSettingsAction(this));
        reader.addAction("bookmarks", new OpenBookmarksAction(this));
        reader.addAction("toggleBars", new ToggleBarsAction(this));
        reader.addAction("toggleProgress", new ToggleProgressAction(reader));
        reader.addAction("toggleClock", new ToggleClockAction(reader));

        reader.addAction("colorProfile", new ChangeColorProfileAction(reader));
        reader.addAction("fontFamily", new ChangeFontFamilyAction(reader));
        reader.addAction("fontSize", new ChangeFontSizeAction(reader));
        reader.addAction("lineHeight", new ChangeLineHeightAction(reader));

        reader.addAction("search", new StarySearchAction(this));
        reader.addAction("findNext", new FindNextAction(reader));
        reader.addAction("findPrevious", new FindPreviousAction(reader));
        reader.addAction("clearFindResults", new FinishSearchAction(reader));
        reader.addAction("selectionShowPanel", new SelectionShowPanelAction(this));
        reader.addAction("selectionHidePanel", new SelectionHidePanelAction(this));
        reader.addAction("selectionClear", new SelectionClearAction(reader));
        reader.addAction("selectionCopyToClipboard", new SelectionCopyAction(this));
        reader.addAction("selectionShare", new SelectionShareAction(this));
        reader.addAction("selectionTranslate", new SelectionTranslateAction(this));
        reader.addAction("selectionBookmark", new SelectionBookmarkAction(this));
        reader.addAction("processHyperlink", new ProcessHyperlinkAction(this));
        reader.addAction("hideToast", new HideToastAction(this));
        // All six orientation actions share one class and differ only in the mode name passed in.
        reader.addAction("screenOrientationSystem", new SelectOrientationAction(this, "system"));
        reader.addAction("screenOrientationSensor", new SelectOrientationAction(this, "sensor"));
        reader.addAction("screenOrientationPortrait", new SelectOrientationAction(this, "portrait"));
        reader.addAction("screenOrientationLandscape", new SelectOrientationAction(this, "landscape"));
        reader.addAction("screenOrientationReversePortrait", new SelectOrientationAction(this, "reversePortrait"));
        reader.addAction("screenOrientationReverseLandscape", new SelectOrientationAction(this, "reverseLandscape"));

        // Both this activity and the reader listen for library events; onDestroy removes the same
        // pair.
        collection.addListener(this);
        collection.addListener(reader);
    }

    @Override
    public void onDestroy() {
        // Unregisters the two listeners added in onCreate before the activity is torn down.
        final LibraryService collection = LibraryService.getInstance(this);
        collection.removeListener(this);
        collection.removeListener(reader);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The reader view gets the key first; super handles it only when there is no view or the
        // view declines it.
        final View view = getReaderView();
        return (view != null && view.onKeyDown(keyCode, event))
                || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        final View view = getReaderView();
        return (view != null && view.onKeyUp(keyCode, event))
                || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Intents relaunched from history get the default handling. View actions are stored for
        // onResume to open. Any other action also goes to super.
        final String action = intent.getAction();
        final int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            super.onNewIntent(intent);
        } else if (Intent.ACTION_VIEW.equals(action) || "com.zenvovel.action.VIEW".equals(action)) {
            pendingIntent = intent;
            // When no model is loaded and the new intent names a book other than lastBook, the
            // plugin for lastBook is looked up. Any failure is only printed, so the new intent is
            // still kept.
            if (reader.Model == null && lastBook != null) {
                final LibraryService collection = (LibraryService) reader.Library;
                if (!collection.sameBook(FBReaderIntents.getBookExtra(intent, collection), lastBook)) {
                    try {
                        final PluginCollection pc = PluginCollection.Instance(Paths.systemInfo(this));
                        BookUtil.pluginForBook(pc, lastBook);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        // Picks the reading type from magazineMode only for the log line below.
        final ReadingFileType readingFileType = magazineMode ? ReadingFileType.MAGAZINE : ReadingFileType.BOOK;
        Log.d("LoggedUserReading", "onStopRead " + readingFileType);

        // A negative buttonBrightness means no override, which undoes the off setting that
        // onResume applies under the same option.
        if (getZLibrary().DisableButtonLightsOption.getValue()) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.buttonBrightness = -1.0f;
            getWindow().setAttributes(attrs);
        }

        // Pairs with prepare in onResume, so the speech controller is held only while the screen
        // is in the foreground.
        if (ttsEnabled) bookTextToSpeechController.release();

        Log.d("LoggedUserReading", "removeOneTimeSyncPositionListener");

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        ReadingFileType currentReadingFileType = magazineMode ? ReadingFileType.MAGAZINE : ReadingFileType.BOOK;
        Log.d("LoggedUserReading", "onStartRead " + currentReadingFileType);

        // A stored level of 0 means automatic brightness, the same value onSetBrightness(0)
        // writes.
        final int brightnessLevel = getZLibrary().ScreenBrightnessLevelOption.getValue();
        if (brightnessLevel != 0) {
            getReaderView().setScreenBrightness(brightnessLevel, false);
        } else {
            setScreenBrightnessAuto();
        }
        if (getZLibrary().DisableButtonLightsOption.getValue()) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.buttonBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
            getWindow().setAttributes(attrs);
        }

        // Captured before the pending branch so the fallback below uses lastBook as it stood on
        // entry.
        final Book bookToOpen = lastBook;
        if (pendingIntent != null) {
            final Intent intent = pendingIntent;
            pendingIntent = null;
            // Resolving, adjusting and opening the book are done under the activity lock, so this
            // sequence does not interleave with other code synchronized on the activity.
            synchronized (this) {
                currentBook = FBReaderIntents.getBookExtra(intent, reader.Library);
                final Bookmark bookmarkToOpen = FBReaderIntents.getBookmarkExtra(intent);

                final String extraId = intent.getStringExtra("fbreader.id");
                final String extraTitle = intent.getStringExtra("fbreader.title");
                final String extraSubtitle = intent.getStringExtra("fbreader.subtitle");
                final String extraCover = intent.getStringExtra("fbreader.cover");
                final String password = intent.getStringExtra("fbreader.password");
                final String primaryLanguage = intent.getStringExtra("fbreader.primaryLanguage");
                // Fallback when the intent carries no book extra. A file URL is looked up by path
                // and a content URI by URI plus MIME type; other schemes leave currentBook null.
                if (currentBook == null) {
                    final Uri data = intent.getData();
                    if (data != null) {
                        final String scheme = data.getScheme();
                        if ("file".equals(scheme)) {
                            final ZLFile file = ZLFile.createFileByUrl(data.toString());
                            if (file != null) {
                                currentBook = reader.Library.getBookByFile(this, file.getPath());
                            }
                        } else if ("content".equals(scheme)) {
                            currentBook = reader.Library.getBookByUri(this, data, intent.getType());
                        }
                    }
                }

                if (currentBook != null) {
                    // A book without a local file is reported by title and dropped, so the extras
                    // below are not applied to it.
                    if (!BookFileUtil.hasLocalFile(currentBook)) {
                        UIUtil.showErrorMessage(this, "fileNotFound", currentBook.getTitle());
                        currentBook = null;
                    } else {
                        // cancel the notification whose id is derived from the book file path
                        final ZLPhysicalFile physicalFile = BookUtil.physicalFileByBook(currentBook);
                        if (physicalFile != null) {
                            // Folds the path hash into the upper range. For example, a hash of
                            // -300000000 gives abs 300000000, modulo 268435456 leaves 31564544,
                            // and adding 268435456 gives the id 300000000.
                            final int notificationId = Math.abs(physicalFile.getPath().hashCode()) % 268435456 + 268435456;
                            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(notificationId);
                        }
                    }
                }

                // Each extra from the intent replaces the matching book field only when both the
                // book and that extra are non-null.
                if (currentBook != null && extraId != null) {
                    currentBook.setExternalId(extraId);
                }
                if (currentBook != null && extraTitle != null) {
                    currentBook.setTitle(extraTitle);
                }
                if (currentBook != null && extraSubtitle != null) {
                    currentBook.setSubtitle(extraSubtitle);
                }
                if(currentBook != null && extraCover != null) {
                    currentBook.setCoverUrl(extraCover);
                }
                if (currentBook != null && primaryLanguage != null) {
                    currentBook.setPrimaryLocale(new Locale(primaryLanguage));
                }

                // Opens with the optional bookmark and password, passing a callback that hides the
                // bars; the font cache is cleared after this call.
                reader.openBook(currentBook, bookmarkToOpen, password, new Runnable() {
                    public void run() {
                        hideBars();
                    }
                });
                AndroidFontUtil.clearFontCache();
            }
        } else if (reader.Model == null && bookToOpen != null) {
            reader.openBook(bookToOpen, null, null, null);
        }

        // Shows the active popup again using the activity and layout that onStart attached, then
        // shows its window if one still exists after onStop.
        final PopupPanel popup = reader.getActivePopup();
        if (popup != null) {
            if (popup.activity != null) popup.show(popup.activity, popup.layout);
            if (popup.popupWindow != null) popup.popupWindow.show();
        }

        hideBars();

        Log.d("LoggedUserReading", "addOneTimeSyncPositionListener");

        // Needs both the flag and a resolved book, so a failed open leaves text-to-speech
        // unprepared.
        if (ttsEnabled && currentBook != null) {
            Book book = currentBook;
            if (!ttsInitialized) {
                ttsInitialized = true;

                // Both observers use the book captured on first resume; a later book from a new
                // intent is passed only through prepare.
                BooksReaderActivityJavaHelper
                        .observeTextToSpeechPlayerStateChanges(
                                this, book.getPrimaryLocale(), bookTextToSpeechController,
                                new BooksReaderStateLambda(this, 0, book)
                        );

                BooksReaderActivityJavaHelper
                        .observeTextToSpeechSpeakingProgress(this, bookTextToSpeechController,
                                new SpeakingProgressHandler(this));
            }

            // Runs on every resume, matching the release in onPause.
            bookTextToSpeechController.prepare(MapperKt.toTextToSpeechBook(currentBook));
        }

        setOrientation(getZLibrary().getOrientationOption().getValue());
    }

    @Override
    public void onBuildEvent(IBookCollection.Status status) {
    }

    @Override
    public void onBookEvent(BookEvent<Book> bookEvent) {
        // Only Updated events matter, and only when they refer to the same book as lastBook; their
        // data is merged into the existing object rather than replacing it.
        if (bookEvent.Type == BookEvent.What.Updated) {
            final Book book = lastBook;
            if (book != null && ((LibraryService) reader.Library).sameBook(book, bookEvent.book())) {
                book.updateFrom(bookEvent.book());
            }
        }
    }

    @Override
    public IBookCollection getCollection() {
        return (LibraryService) reader.Library;
    }

    @Override
    public AbstractReader getReader() {
        return reader;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 reloads fonts, the menu and reader preferences unless the result code is 1.
        // Request 5 jumps to a text position returned under the "fbreader:toc:ref" extra.
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 1:
                if (resultCode != 1) {
                    invalidateOptionsMenu();
                    AndroidFontUtil.clearFontCache();
                    reader.onPreferencesReloaded();
                }
                break;
            case 5:
                if (resultCode == RESULT_OK && data != null) {
                    final int position = data.getIntExtra("fbreader:toc:ref", -1);
                    // -1 is the default when the extra is absent. The invisible bookmark is added
                    // before the jump so the previous place is kept, and the new page start is
                    // saved afterwards.
                    if (position != -1) {
                        reader.addInvisibleBookmark();
                        reader.BookTextView.gotoPosition(position, 0, 0);
                        reader.showBookTextView();
                        reader.savePageStartPosition();
                    }
                }
                break;
        }
    }

    public void refresh() {
        // Posted to the UI thread so it can be called from background work; the navigation panel
        // is updated only while bars are shown.
        runOnUiThread(new Runnable() {
            public void run() {
                refreshMenu();
                if (navigationPanel != null) {
                    navigationPanel.update();
                }
            }
        });
    }

    @Override
    public void doSearch(final String text) {
        final TextSearchPopup popup = (TextSearchPopup) reader.getPopupById("TextSearchPopup");
        runOnUiThread(new Runnable() {
            public void run() {
                new MDActivity.BackgroundTask(UIUtil.waitMessage("search")) {
                    @Override
                    protected Object doInBackground(Void... params) {
                        return reader.getTextView().search(text, true, false, false, false) > 0;
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        if (((Boolean) result).booleanValue()) {
                            reader.showPopup("TextSearchPopup");
                            hideBars();
                        } else {
                            popup.cursor = null;
                            UIUtil.showErrorMessage(BooksReaderActivity.this, "textNotFound");
                        }
                    }

                    @Override
                    protected void onPreExecute() {
                        // The cursor is filled from the current page start only when the popup has
                        // none, so repeated searches keep the existing cursor.
                        if (popup.cursor == null) {
                            popup.cursor = new ZLTextWordCursor(popup.reader.getTextView().getStartCursor());
                        }
                        super.onPreExecute();
                    }
                }.execute();
            }
        });
    }

    @Override
    public void showBars() {
        setStatusBarVisible(true);

        setTitleVisible(true);

        invalidateOptionsMenu();

        // Clearing the system UI flags brings back the system bars that ensureFullscreen hid.
        rootLayout.setSystemUiVisibility(0);

        // The panel is built only when none exists, so calling this again while bars show does
        // nothing beyond the visibility updates above.
        if (navigationPanel == null) {
            reader.hideActivePopup();
            final NavigationPanel bar = navigationPanel = new NavigationPanel(reader, new BooksReaderTtsListener(this));
            final RelativeLayout layout = rootLayout;
            // The layout is inflated into rootLayout when the panel has no window or its window
            // belongs to another context.
            if (bar.window == null || this != bar.window.getContext()) {
                getLayoutInflater().inflate(R.layout.navigation_panel, layout);

                bar.window = (NavigationWindow) layout.findViewById(R.id.navigation_panel);

                final SeekBar slider = (SeekBar) bar.window.findViewById(R.id.navigation_slider);
                final TextView pagesTextView = (TextView) bar.window.findViewById(R.id.navigation_page_text);
                final TextView chaptersTextView = (TextView) bar.window.findViewById(R.id.navigation_chapter_text);
                slider.setOnSeekBarChangeListener(new NavigationPanel$1(bar, pagesTextView, chaptersTextView));
                bar.backButton = (Button) bar.window.findViewById(R.id.navigation_reset_button);
                bar.backButton.setOnClickListener(new ViewClickListener(0, bar));
                bar.ttsButton = (Button) bar.window.findViewById(R.id.navigation_tts_control_button);
                bar.ttsButton.setOnClickListener(new ViewClickListener(1, bar));
            }

            // The page start is recorded here so hideBars can tell whether the reader moved while
            // the panel was open.
            bar.startCursor = new ZLTextWordCursor(reader.getTextView().getStartCursor());
            bar.window.post(new NavigationWindow$1(bar.window));
            bar.update();

            // Tells the floating button it now sits with the panel; hideBars switches it back.
            ttsControlButton.setParentState(FloatingTtsControlButton.ParentState.Panel.INSTANCE);
        }
    }

    @Override
    public void hideBars() {
        hideSearchItem();
        final NavigationPanel panel = navigationPanel;
        if (panel != null) {
            if (panel.window != null) {
                // If the page start changed while the bars were open, an invisible bookmark is
                // added at the original start, so the earlier place stays reachable.
                if (panel.startCursor != null && !panel.startCursor.equals(panel.reader.getTextView().getStartCursor())) {
                    panel.reader.addInvisibleBookmark(panel.startCursor);
                }

                // The window is hidden through a posted task, and the panel reference is dropped
                // at once, so areBarsVisible reports false right away.
                panel.window.post(new NavigationWindow$2(panel.window));

                panel.window = null;
            }
            navigationPanel = null;
            ttsControlButton.setParentState(FloatingTtsControlButton.ParentState.Book.INSTANCE);
        }
        setTitleVisible(false);
        invalidateOptionsMenu();

        // Fullscreen is reapplied to the root layout before the status bar is hidden.
        ensureFullscreen(rootLayout);
        setStatusBarVisible(false);
    }

    @Override
    public boolean areBarsVisible() {
        return navigationPanel != null;
    }

    /**
     * Runs action in a loading task started from the UI thread; postAction, when given, runs after
     * the task finishes.
     */
    public void runInBackground(final Runnable action, final Runnable postAction) {
        runOnUiThread(new Runnable() {
            public void run() {
                new ReaderActivity.BookLoadingTask() {
                    protected Object doInBackground(Void... arg) {
                        action.run();
                        return null;
                    }

                    public void onPostExecute(Object arg) {
                        super.onPostExecute(arg);
                        if (postAction != null) {
                            postAction.run();
                        }
                    }
                }.execute();
            }
        });
    }

    @Override
    public void onResetDefaults() {
        onSetBrightness(0);
        onSetFontFamily("Merriweather");
        onChangeFontSize(18);
        onSetLineHeight(120);
        onSetColorProfile("cream");
    }

    @Override
    public void onSetColorProfile(String colorProfileName) {
        reader.runAction("colorProfile", colorProfileName);
    }

    @Override
    public void onSetBrightness(int brightness) {
        // Zero selects automatic brightness and stores 0, which is what makes onResume keep
        // automatic mode. Other values go straight to the reader view.
        if (brightness == 0) {
            setScreenBrightnessAuto();
            getZLibrary().ScreenBrightnessLevelOption.setValue(0);
        } else {
            getReaderView().setScreenBrightness(brightness, false);
        }
    }

    @Override
    public void onSetFontFamily(String fontFamily) {
        reader.runAction("fontFamily", fontFamily);
    }

    @Override
    public void onChangeFontSize(int deltaSize) {
        reader.runAction("fontSize", deltaSize);
    }

    @Override
    public void onSetLineHeight(int lineSpace) {
        reader.runAction("lineHeight", lineSpace);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The helper thread only posts DictionaryUtil.init to the UI thread, so that init runs
        // after onStart returns, not during it.
        new Thread() {
            public void run() {
                final BooksReaderActivity activity = BooksReaderActivity.this;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        DictionaryUtil.init(activity, null);
                    }
                });
            }
        }.start();
        reader.getReaderView().repaint();

        setOrientation(getZLibrary().getOrientationOption().getValue());

        // Attaches both popups registered in onCreate to this activity and root layout, which the
        // reshow in onResume needs.
        final PopupPanel textSearchPopup = reader.getPopupById("TextSearchPopup");
        textSearchPopup.activity = this;
        textSearchPopup.layout = rootLayout;
        final PopupPanel selectionPopup = reader.getPopupById("SelectionPopup");
        selectionPopup.activity = this;
        selectionPopup.layout = rootLayout;
    }

    @Override
    public void onStop() {
        // Popup windows created in this activity's context are hidden, removed from their parent
        // and dropped, so the next show builds them again rather than reusing a detached view.
        reader.closeSyncDialog();
        for (PopupPanel popup : reader.popupPanels()) {
            if (popup.popupWindow != null && this == popup.popupWindow.getContext()) {
                final ViewGroup root = (ViewGroup) popup.popupWindow.getParent();
                popup.popupWindow.hide();
                root.removeView(popup.popupWindow);
                popup.popupWindow = null;
            }
        }
        super.onStop();
    }

    @Override
    public void hideDictionarySelection() {
        reader.getTextView().hideOutline();
        reader.getTextView().removeHighlights(DictionaryHighlight.class);
        reader.getReaderView().repaint();
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.reader.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.fbreader.reader.AbstractReader;
import org.fbreader.reader.ReaderUtils;
import org.fbreader.reader.TableOfContents;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.IBookCollection;
import org.geometerplus.fbreader.plugin.base.PluginBooksReaderActivity;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

/**
 * Base of the reader activity. Its content is the app's "activity_reader" layout (looked up by
 * name, as the engine does not know the app's resources); selectReaderView picks the page view in
 * it. The options menu is the app's "reader" menu: an item named "toc" opens the table of contents
 * (the app's TOCActivity, for request 5), any other item runs the reader's action of its name.
 */
public abstract class ReaderActivity extends AppCompatActivity {
    /** An action run on behalf of an activity: BaseActivity is the activity, Reader its reader. */
    public static abstract class Action<A extends Activity, R> extends AbstractReader.Action<R> {
        public final A BaseActivity;

        @SuppressWarnings("unchecked")
        protected Action(A baseActivity) {
            super(null);
            BaseActivity = baseActivity;
            if (baseActivity instanceof ReaderActivity) {
                Reader = (R) ((ReaderActivity) baseActivity).getReader();
            } else if (baseActivity instanceof PluginBooksReaderActivity) {
                Reader = (R) ((PluginBooksReaderActivity) baseActivity).getReader();
            }
        }
    }

    /** Loads a book off the UI thread. */
    public static abstract class BookLoadingTask extends AsyncTask<Void, Void, Object> {
        @Override
        protected void onPostExecute(Object result) {
        }
    }

    private AbstractReaderView myReaderView;
    private Toast myToast;
    private boolean mySearchItemVisible = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReaderUtils.init(this);
        final int layoutId = getResources().getIdentifier("activity_reader", "layout", getPackageName());
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final int menuId = getResources().getIdentifier("reader", "menu", getPackageName());
        if (menuId != 0) {
            getMenuInflater().inflate(menuId, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final String action = getResources().getResourceEntryName(item.getItemId());
        if ("toc".equals(action)) {
            openTableOfContents();
            return true;
        } else if (getReader() != null && getReader().isActionEnabled(action)) {
            getReader().runAction(action);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Hands the book's table of contents (in a file), its page map and the current entry to TOCActivity. */
    public final void openTableOfContents() {
        final AbstractReader reader = getReader();
        final TableOfContents toc = reader != null ? reader.getTableOfContents() : null;
        if (toc == null || reader.getCurrentBook() == null) {
            return;
        }
        final File file = new File(getCacheDir(), "toc.txt");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            toc.write(writer);
        } catch (IOException e) {
            return;
        }
        final Intent intent = new Intent().setClassName(this, "com.zenvovel.android.fbreader.toc.TOCActivity");
        FBReaderIntents.putBookExtra(intent, reader.getCurrentBook());
        intent.putExtra("fbreader:toc:file", file.getPath());
        intent.putExtra("fbreader:toc:pageMap", reader.getPageMap(toc));
        final Integer reference = reader.getCurrentTOCReference();
        if (reference != null && toc.findTreeByReference(reference) != null) {
            intent.putExtra("fbreader:toc:ref", reference.intValue());
        }
        startActivityForResult(intent, 5);
    }

    public abstract boolean isMagazineMode();

    @SuppressWarnings("rawtypes")
    public abstract IBookCollection getCollection();

    public abstract AbstractReader getReader();

    public abstract void doSearch(String text);

    public abstract void showBars();

    public abstract void hideBars();

    public abstract boolean areBarsVisible();

    public abstract void hideDictionarySelection();

    public final ZLAndroidLibrary getZLibrary() {
        return ZLAndroidLibrary.Instance();
    }

    public final AbstractReaderView getReaderView() {
        return myReaderView;
    }

    /** Makes the view viewId of the content the page view. */
    public final void selectReaderView(int viewId) {
        myReaderView = (AbstractReaderView) findViewById(viewId);
        if (myReaderView != null) {
            myReaderView.setActivity(this);
        }
    }

    public final void setScreenBrightnessAuto() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(attrs);
    }

    /** One of "system", "sensor", "portrait", "landscape", "reversePortrait", "reverseLandscape". */
    public final void setOrientation(String orientation) {
        final int requested;
        if ("sensor".equals(orientation)) {
            requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        } else if ("portrait".equals(orientation)) {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if ("landscape".equals(orientation)) {
            requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if ("reversePortrait".equals(orientation)) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else if ("reverseLandscape".equals(orientation)) {
            requested = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            requested = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        if (getRequestedOrientation() != requested) {
            setRequestedOrientation(requested);
        }
    }

    public final void setStatusBarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public final void setTitleVisible(boolean visible) {
        final ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (visible) {
                bar.show();
            } else {
                bar.hide();
            }
        }
    }

    public final void ensureFullscreen(View view) {
        view.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public final boolean isSearchItemVisible() {
        return mySearchItemVisible;
    }

    public final void showSearchItem() {
        mySearchItemVisible = true;
        invalidateOptionsMenu();
    }

    public final void hideSearchItem() {
        mySearchItemVisible = false;
        invalidateOptionsMenu();
    }

    public final void refreshMenu() {
        invalidateOptionsMenu();
    }

    public void updateBookInfo(Book book) {
        if (book != null) {
            final String title = book.getTitle();
            runOnUiThread(new Runnable() {
                public void run() {
                    setTitle(title);
                }
            });
        }
    }

    public final void showToastMessage(final String text) {
        runOnUiThread(new Runnable() {
            public void run() {
                hideToastMessage();
                myToast = Toast.makeText(ReaderActivity.this, text, Toast.LENGTH_LONG);
                myToast.show();
            }
        });
    }

    public final void hideToastMessage() {
        if (myToast != null) {
            myToast.cancel();
            myToast = null;
        }
    }

    /** The settings dialog was closed: back to the full-screen page. */
    public void onDismissSettings() {
        ensureFullscreen(getWindow().getDecorView());
        if (myReaderView != null) {
            myReaderView.repaint();
        }
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.plugin.base.reader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import org.fbreader.reader.TOCTree;
import org.geometerplus.fbreader.plugin.base.PluginBooksReaderActivity;
import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;

/**
 * Shows one page of the document at a time, scaled to fit. A tap on the left or right third turns
 * the page, a tap in the middle toggles the bars.
 */
public class PluginReaderView extends View {
    private DocumentHolder myDocument;
    private int myPageIndex;
    private Bitmap myPageBitmap;
    private int myBitmapPage = -1;

    public PluginReaderView(Context context) {
        super(context);
    }

    public void setDocument(DocumentHolder document, int pageIndex) {
        myDocument = document;
        myBitmapPage = -1;
        gotoPage(pageIndex, false);
    }

    public DocumentHolder getDocument() {
        return myDocument;
    }

    public int getPagesNum() {
        return myDocument != null ? myDocument.getPageCount() : 0;
    }

    public int getCurPageIndex() {
        return myPageIndex;
    }

    public void gotoPage(int pageIndex, boolean animate) {
        myPageIndex = Math.max(0, Math.min(pageIndex, getPagesNum() - 1));
        postInvalidate();
    }

    /** The stand-in reads no outline from the document. */
    public TOCTree getCurrentTOCElement(int pageIndex) {
        return null;
    }

    public void clearSelection() {
        if (getContext() instanceof PluginBooksReaderActivity) {
            ((PluginBooksReaderActivity) getContext()).getReader().setSelectedText(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFF404040);
        if (myDocument == null || getPagesNum() == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final DocumentHolder.Size size = myDocument.getPageSize(myPageIndex);
        final float scale = Math.min(getWidth() / size.Width, getHeight() / size.Height);
        final int width = (int) (size.Width * scale);
        final int height = (int) (size.Height * scale);
        if (myBitmapPage != myPageIndex || myPageBitmap == null
                || myPageBitmap.getWidth() != width || myPageBitmap.getHeight() != height) {
            myPageBitmap = myDocument.renderPage(myPageIndex, width, height);
            myBitmapPage = myPageIndex;
        }
        final int left = (getWidth() - width) / 2;
        final int top = (getHeight() - height) / 2;
        canvas.drawBitmap(myPageBitmap, null, new Rect(left, top, left + width, top + height), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final float x = event.getX();
            if (x < getWidth() / 3f) {
                gotoPage(myPageIndex - 1, false);
            } else if (x > getWidth() * 2 / 3f) {
                gotoPage(myPageIndex + 1, false);
            } else if (getContext() instanceof PluginBooksReaderActivity) {
                ((PluginBooksReaderActivity) getContext()).toggleBars();
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

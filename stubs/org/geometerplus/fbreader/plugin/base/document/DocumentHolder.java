// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.plugin.base.document;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/** An open page-image document (a PDF read with Android's PdfRenderer). */
public final class DocumentHolder {
    /** A page size in points. */
    public static final class Size {
        public final float Width;
        public final float Height;

        public Size(float width, float height) {
            Width = width;
            Height = height;
        }
    }

    private final PdfRenderer myRenderer;

    private DocumentHolder(PdfRenderer renderer) {
        myRenderer = renderer;
    }

    /** Null when the file cannot be opened (missing, damaged or password-protected). */
    public static DocumentHolder open(String path) {
        try {
            return new DocumentHolder(new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY)));
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public synchronized int getPageCount() {
        return myRenderer.getPageCount();
    }

    public synchronized Size getPageSize(int index) {
        final PdfRenderer.Page page = myRenderer.openPage(index);
        try {
            return new Size(page.getWidth(), page.getHeight());
        } finally {
            page.close();
        }
    }

    /** Draws page index scaled into a new bitmap of the given size. */
    public synchronized Bitmap renderPage(int index, int width, int height) {
        final Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        final PdfRenderer.Page page = myRenderer.openPage(index);
        try {
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } finally {
            page.close();
        }
        return bitmap;
    }

    public synchronized void close() {
        myRenderer.close();
    }
}

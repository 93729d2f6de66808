/*
 * Stand-in for the PDF document of the Radaee PDF SDK (com.radaee.pdf.Document), which no package registry serves.
 * A file opens only once the licence is activated (Global.Init); then Android's PdfRenderer reads it. The
 * one-letter members are the names that the app's view code (com.radaee.view.GLLayoutDualV) calls.
 */
package com.radaee.pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

public final class Document {
    /** Open's results: opened, the file can't be read, the licence is not activated. */
    public static final int OK = 0;
    public static final int ERROR_OPEN = -3;
    public static final int ERROR_LICENCE = -10;

    private PdfRenderer myRenderer;

    public int Open(String path) {
        if (!Global.isActivated()) {
            return ERROR_LICENCE;
        }
        try {
            myRenderer = new PdfRenderer(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
            return OK;
        } catch (IOException | SecurityException e) {
            return ERROR_OPEN;
        }
    }

    /** The width of a page in points. */
    public float k(int page) {
        return size(page)[0];
    }

    /** The height of a page in points. */
    public float j(int page) {
        return size(page)[1];
    }

    private synchronized float[] size(int index) {
        final PdfRenderer.Page page = myRenderer.openPage(index);
        try {
            return new float[] { page.getWidth(), page.getHeight() };
        } finally {
            page.close();
        }
    }

    public synchronized void Close() {
        if (myRenderer != null) {
            myRenderer.close();
            myRenderer = null;
        }
    }
}

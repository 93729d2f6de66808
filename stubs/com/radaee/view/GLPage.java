/*
 * Stand-in for a page of the Radaee PDF SDK's OpenGL view (com.radaee.view.GLPage), which no package registry serves.
 * It knows its place and scale in the layout and releases its texture and its queued rendering. The one-letter
 * members are the names that the app's layout code (GLLayoutDualV) calls.
 */
package com.radaee.view;

import android.os.Handler;

import com.radaee.pdf.Document;

import javax.microedition.khronos.opengles.GL10;

public class GLPage {
    private final Document myDocument;
    private final int myPageNo;
    private float myScale;
    private int myLeft;
    private int myTop;
    private int myTexture;
    private boolean myRendered;

    /** The right edge's x in the layout. */
    public int e;

    public GLPage(Document document, int pageNo) {
        myDocument = document;
        myPageNo = pageNo;
    }

    /** Places the page at a scale with its top left corner at (x, y). */
    public void k(float scale, int x, int y) {
        myScale = scale;
        myLeft = x;
        myTop = y;
        e = x + (int) (myDocument.k(myPageNo) * scale);
    }

    /** The page is drawn again at its new place and scale. */
    public void g() {
        myRendered = false;
    }

    /** Frees the page's texture. */
    public void i(GL10 gl, Handler renderer) {
        if (myTexture != 0) {
            gl.glDeleteTextures(1, new int[] { myTexture }, 0);
            myTexture = 0;
        }
        myRendered = false;
    }

    /** Drops the page's rendering that is still queued. */
    public void j(GL10 gl, Handler renderer) {
        renderer.removeCallbacksAndMessages(this);
    }
}

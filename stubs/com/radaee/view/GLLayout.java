/*
 * Stand-in for the page layout base of the Radaee PDF SDK's OpenGL view (com.radaee.view.GLLayout), which no
 * package registry serves. It holds what a layout works with; subclasses (the app's GLLayoutDualV) place the pages.
 * The one-letter members are the names that the app's layout code uses.
 */
package com.radaee.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Scroller;

import com.radaee.pdf.Document;

import javax.microedition.khronos.opengles.GL10;

public abstract class GLLayout {
    /** The scroll position and its fling. */
    protected final Scroller b;
    /** The pages, c[e]. */
    protected GLPage[] c;
    /** The gap around a page, in pixels. */
    protected int d;
    /** The page count. */
    protected int e;
    /** The document. */
    protected Document f;
    /** Where the pages' rendering is queued. */
    protected final Handler j;
    /** The pages in view, [k, l). */
    protected int k;
    protected int l;
    /** The current and the smallest scale. */
    protected float m;
    protected float n;
    /** The document's laid-out width and height. */
    protected int o;
    protected int p;
    /** The view's width and height. */
    protected int q;
    protected int r;

    protected GLLayout(Context context) {
        b = new Scroller(context);
        d = (int) (4 * context.getResources().getDisplayMetrics().density);
        j = new Handler(Looper.getMainLooper());
    }

    /** Releases the pages that left the view. */
    public abstract void g(GL10 gl);

    /** Lays the pages out at a scale. */
    public abstract void h(float scale, boolean needLayout);

    /** The page at a point of the view, -1 when there is none. */
    public abstract int u(int x, int y);

    /** The horizontal scroll offset. */
    public int w() {
        return b.getCurrX();
    }

    /** The vertical scroll offset. */
    public int x() {
        return b.getCurrY();
    }
}

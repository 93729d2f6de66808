/*
 * Arranges pages in a vertical column of cells, each holding one page or a side-by-side pair, and
 * maps points back to pages. h groups the pages into cells, clamps the scale, stacks the cells top
 * to bottom into x, and passes each GLPage a scale and offsets through k. u binary-searches x by y
 * to find a cell, then uses x to choose between the two pages of a pair. g calls u at two points,
 * one before (0, 0) and one past (q, r), each by GLBlock.q, to get the page range k..l. It calls j
 * and i on the pages of the old range that fall outside the new one. h must have filled x before u
 * or g runs.
 */
package com.radaee.view;

import android.content.Context;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class GLLayoutDualV extends GLLayout {
    public final boolean v; // scale every cell to the width of the narrowest one
    public final boolean u; // first page is shown alone
    public final boolean t; // pages of a pair are placed in swapped order
    public final int w; //0 - center, 1 - left, 2 - right
    /**
     * One row of the column. Each row's a equals the previous row's b, so x stays sorted by a,
     * which the binary search in u relies on.
     */
    public static class PDFCell
    {
        public int a; // top
        public int b; // bottom
        public float c; // cell scale
        public int d; // page index
        public int e; // paired page index, -1 if none
    }
    public PDFCell x[];
    @Override
    public final void g(GL10 gl)
    {
        // The range is rebuilt only while b.computeScrollOffset() reports true or when k..l is
        // empty, as it is after a -1 result.
        if(b.computeScrollOffset() == false && l > k)
            return;
        int pos0 = u(-GLBlock.q, -GLBlock.q);
        int pos1 = u(q + GLBlock.q, r + GLBlock.q);
        if(pos0 >= 0 && pos1 >= 0)
        {
            if(pos0 > pos1)
            {
                int tmp = pos0;
                pos0 = pos1;
                pos1 = tmp;
            }
            // pos1 becomes an exclusive end: points hitting pages 5 and 3 are swapped to 3 and 5,
            // then give the range 3..6.
            pos1++;
            // With t, u returns the higher index of a pair on its left half and the lower one on
            // its right half, so a partner can sit one index outside. The range therefore grows by
            // one on each side, e.g. 3..6 becomes 2..7 when e is above 6.
            if(t)
            {
                if(pos0 > 0)
                    pos0 -= 1;
                if(pos1 < e)
                {
                    pos1++;
                }
            }
            // release pages that left the visible range
            if(k < pos0)
                for(int i = k, end = l < pos0 ? l : pos0; i < end; i++)
                {
                    GLPage page = c[i];
                    page.j(gl, j);
                    page.i(gl, j);
                }
            if(l > pos1)
                for(int i = k < pos1 ? pos1 : k, end = l; i < end; i++)
                {
                    GLPage page = c[i];
                    page.j(gl, j);
                    page.i(gl, j);
                }
        }
        else
        {
            // u gives -1 only when q or r is not positive, and then both calls give it. Every page
            // of the old range goes to j and i, and k and l both become -1, an empty range.
            for(int i = k; i < l; i++)
            {
                GLPage page = c[i];
                page.j(gl, j);
                page.i(gl, j);
            }
        }
        // k..l is the half-open range that the next call compares against.
        k = pos0;
        l = pos1;
    }
    @Override
    public final void h(float new_scale, boolean need_layout)
    {
        if(q <= 0 || r <= 0)
            return;
        float scale;
        float width = 0;
        float height = 0;
        // Starts at 0x40000000 so the first cell's width replaces it, and then keeps the smallest
        // fitted width.
        int maxw = 0x40000000;
        int maxh = 0x40000000;
        int cc = 0;
        // measure every cell at the fit-width scale
        for(int i = 0; i < e;)
        {
            float ww = f.k(i);
            float hh = f.j(i);
            if(!u || i > 0)
                if(i < e - 1)
                {
                    i++;
                    ww += f.k(i);
                    float hh1 = f.j(i);
                    if(hh < hh1)
                        hh = hh1;
                }
            i++;
            if(width < ww)
                width = ww;
            if(height < hh)
                height = hh;
            // Every cell is fitted so its width becomes q - d, so maxw ends near q - d whatever
            // the page sizes, less float truncation.
            scale = (q - d) / ww;
            hh *= scale;
            ww *= scale;
            int mw = (int)ww;
            if(maxw > mw)
                maxw = mw;
            int mh = (int)hh;
            if(maxh > mh)
                maxh = mh;
            cc++;
        }
        // x is reallocated only when the cell count changes; otherwise the old PDFCell objects are
        // overwritten in place.
        boolean new_cells = x == null || x.length != cc;
        if(new_cells)
        {
            x = new PDFCell[cc];
        }
        // n is the scale at which the widest cell fills q - d, and the requested scale is clamped
        // to n..11n. For example, n = 0.5 clamps 8 down to 5.5.
        scale = (q - d) / width;
        n = scale;
        if(new_scale < n)
            new_scale = n;
        float max_scale = 11 * n;
        if(new_scale > max_scale)
        {
            new_scale = max_scale;
        }
        m = new_scale;
        // o is the full content width at the chosen scale plus one gap d.
        o = (int)(new_scale * width) + d;
        p = 0;
        int i = 0;
        for(int row = 0; row < cc; row++)
        {
            float cw = f.k(i);
            float ch = f.j(i);
            if(new_cells)
            {
                x[row] = new PDFCell();
            }
            PDFCell cell = x[row];
            // This is the first loop's pairing test negated, so exactly cc cells are filled and i
            // ends at e.
            if(u && i <= 0 || i >= e - 1)
            {
                cell.d = i;
                i++;
                cell.e = -1;
            }
            else
            {
                i++;
                cw += f.k(i);
                float ch1 = f.j(i);
                if(ch < ch1)
                    ch = ch1;
                // With t, the later page of a pair goes in d and the earlier one in e.
                if(t)
                {
                    cell.d = i;
                    cell.e = i - 1;
                }
                else
                {
                    cell.d = i - 1;
                    cell.e = i;
                }
                i++;
            }
            // Since maxw is about q - d, c comes to about width / cw. With the widest cell at
            // 1200, this cell at 600 and q - d at 900, n is 0.75 and c = 900 / 600 / 0.75 = 2, so
            // this cell is drawn as wide as the widest.
            if(v)
                cell.c = maxw / cw / n;
            else
                cell.c = 1;
            cell.a = p;
            float sc = cell.c * new_scale;
            int ww = (int)(cw * new_scale * cell.c) + d;
            int hh = (int)(ch * new_scale * cell.c) + d;
            // d >> 1 is half a gap. w = 1 keeps half a gap from the left, w = 2 leaves half a gap
            // at the right end of o, and any other value centers the cell within o.
            int xx = d >> 1;
            switch(w)
            {
            case 1:
                break;
            case 2:
                xx = o - ww - (d >> 1);
                break;
            default:
                xx = (o - ww) >> 1;
                break;
            }
            cell.b = hh + p;
            {
                // The second page takes pg0.e as its x argument after pg0.k has run, so pg0 must
                // be handled first. g() is skipped on both pages when need_layout is true.
                GLPage pg0 = c[cell.d];
                pg0.k(sc, xx, p + (d >> 1));
                if(!need_layout)
                    pg0.g();
                if(cell.e >= 0)
                {
                    GLPage pg1 = c[cell.e];
                    pg1.k(cell.c * new_scale, pg0.e, p + (d >> 1));
                    if(!need_layout)
                        pg1.g();
                }
            }
            // p carries the running bottom, so after the loop it holds the total height.
            p = cell.b;
        }
    }
    @Override
    public final int u(int x, int y)
    {
        if(q > 0 && r > 0)
        {
            // The point is shifted by x() and w() before it is compared with cell bounds.
            y += x();
            x += w();
            int low = 0;
            int high = this.x.length - 1;
            int mid = d >> 1;
            // Each cell is widened by half a gap above and below, so a point in the gap between
            // two cells still hits one of them.
            while(high >= low)
            {
                int middle = (low + high) >> 1;
                PDFCell cell = this.x[middle];
                if(y < cell.a - mid)
                    high = middle - 1;
                else if(y >= cell.b + mid)
                    low = middle + 1;
                else
                {
                    Log.e("CELL:", String.format("%d|%d", cell.d, cell.e));
                    GLPage pg1 = this.c[cell.d];
                    // Within a pair, a point at or right of pg1.e gives page e; otherwise it gives
                    // d.
                    if(x >= pg1.e && cell.e >= 0)
                        return cell.e;
                    return cell.d;
                }
            }
            // A point above every cell ends with high at -1, which is clamped to row 0. One below
            // the last row leaves high on that row, so any y maps to some page.
            if(high < 0)
                high = 0;
            PDFCell cell = this.x[high];
            GLPage pg1 = c[cell.d];
            Log.e("CELL:", String.format("%d|%d", cell.d, cell.e));
            if(x >= pg1.e && cell.e >= 0)
                return cell.e;
            return cell.d;
        }
        return -1;
    }
	/**
	 * Only u comes from the argument. w = 0 and t and v false mean centered cells, pages in index
	 * order, and c always 1.
	 */
	public GLLayoutDualV(Context context, boolean _firstPageSingle)
	{
		super(context);
		u = _firstPageSingle;
		w = 0;
		t = false;
        v = false;
	}
}

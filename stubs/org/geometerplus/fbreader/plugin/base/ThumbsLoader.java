// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.plugin.base;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;

/** Serves "thumb://magazine/<page>" to Picasso: page thumbnails heightPx pixels high. */
public final class ThumbsLoader extends RequestHandler {
    private final DocumentHolder myDocument;
    private final int myHeight;

    public ThumbsLoader(DocumentHolder document, int heightPx) {
        myDocument = document;
        myHeight = heightPx;
    }

    @Override
    public boolean canHandleRequest(Request request) {
        return request.uri != null && "thumb".equals(request.uri.getScheme()) && "magazine".equals(request.uri.getHost());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        final int page;
        try {
            page = Integer.parseInt(request.uri.getLastPathSegment());
        } catch (NumberFormatException | NullPointerException e) {
            throw new IOException("bad thumbnail uri " + request.uri);
        }
        if (page < 0 || page >= myDocument.getPageCount()) {
            throw new IOException("no page " + page);
        }
        final DocumentHolder.Size size = myDocument.getPageSize(page);
        final int width = Math.max(1, (int) (size.Width * myHeight / size.Height));
        final Bitmap bitmap = myDocument.renderPage(page, width, myHeight);
        return new Result(bitmap, Picasso.LoadedFrom.DISK);
    }
}

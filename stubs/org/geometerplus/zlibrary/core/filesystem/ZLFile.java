// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.filesystem;

import android.net.Uri;

/** A file named by path. */
public abstract class ZLFile {
    /** A "file:" URL (or a bare path) gives the physical file; any other URL gives null. */
    public static ZLFile createFileByUrl(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("file:")) {
            final String path = Uri.parse(url).getPath();
            return path != null ? new ZLPhysicalFile(path) : null;
        }
        if (url.startsWith("/")) {
            return new ZLPhysicalFile(url);
        }
        return null;
    }

    public abstract String getPath();

    public String getShortName() {
        final String path = getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getExtension() {
        final String name = getShortName();
        final int index = name.lastIndexOf('.');
        return index >= 0 ? name.substring(index + 1).toLowerCase() : "";
    }

    public abstract boolean exists();
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.filesystem;

import android.net.Uri;

import java.io.File;

/** A file handed to the reader by path; its URL is the "file:" URL of that path. */
public final class ZLResourceFile extends ZLFile {
    private final String myPath;

    private ZLResourceFile(String path) {
        myPath = path;
    }

    public static ZLResourceFile createResourceFile(String path) {
        return new ZLResourceFile(path);
    }

    @Override
    public String getPath() {
        return myPath;
    }

    @Override
    public boolean exists() {
        return new File(myPath).exists();
    }

    public String getUrl() {
        return Uri.fromFile(new File(myPath)).toString();
    }
}

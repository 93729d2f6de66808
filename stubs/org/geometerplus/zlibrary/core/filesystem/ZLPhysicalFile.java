// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;

public final class ZLPhysicalFile extends ZLFile {
    private final File myFile;

    public ZLPhysicalFile(String path) {
        myFile = new File(path);
    }

    public ZLPhysicalFile(File file) {
        myFile = file;
    }

    @Override
    public String getPath() {
        return myFile.getPath();
    }

    @Override
    public boolean exists() {
        return myFile.exists();
    }

    public File javaFile() {
        return myFile;
    }
}

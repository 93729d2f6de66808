// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.drm;

/** Encryption methods the reader can open: only unencrypted files. */
public final class EncryptionMethod {
    public static final String NONE = "none";

    private EncryptionMethod() {
    }

    public static boolean isSupported(String method) {
        return method == null || NONE.equals(method);
    }
}

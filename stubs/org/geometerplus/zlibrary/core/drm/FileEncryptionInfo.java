// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.drm;

/** How one file of a book is encrypted. */
public final class FileEncryptionInfo {
    public final String Uri;
    public final String Method;
    public final String Algorithm;

    public FileEncryptionInfo(String uri, String method, String algorithm) {
        Uri = uri;
        Method = method;
        Algorithm = algorithm;
    }
}

// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.formats;

/** A book file cannot be read. */
public class BookReadingException extends Exception {
    public BookReadingException(String message) {
        super(message);
    }

    public BookReadingException(String message, Throwable cause) {
        super(message, cause);
    }
}

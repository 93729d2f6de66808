// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.book;

import java.io.Serializable;
import java.util.Locale;

/** A book file with its metadata. Two books are the same book when they have the same path. */
public final class Book implements Serializable {
    private long myId;
    private final String myPath;
    private String myTitle;
    private String mySubtitle;
    private String myExternalId;
    private String myCoverUrl;
    private String myLanguage;
    private Locale myPrimaryLocale;

    public Book(long id, String path, String title) {
        myId = id;
        myPath = path;
        myTitle = title;
    }

    public long getId() {
        return myId;
    }

    void setId(long id) {
        myId = id;
    }

    public String getPath() {
        return myPath;
    }

    public String getTitle() {
        return myTitle;
    }

    public void setTitle(String title) {
        myTitle = title;
    }

    public String getSubtitle() {
        return mySubtitle;
    }

    public void setSubtitle(String subtitle) {
        mySubtitle = subtitle;
    }

    public String getExternalId() {
        return myExternalId;
    }

    public void setExternalId(String externalId) {
        myExternalId = externalId;
    }

    public String getCoverUrl() {
        return myCoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        myCoverUrl = coverUrl;
    }

    /** The language code; the primary locale's language when none was set. */
    public String getLanguage() {
        return myLanguage != null ? myLanguage : getPrimaryLocale().getLanguage();
    }

    public void setLanguage(String language) {
        myLanguage = language;
    }

    /** The locale set for the book, or the device locale when none was set. */
    public Locale getPrimaryLocale() {
        return myPrimaryLocale != null ? myPrimaryLocale : Locale.getDefault();
    }

    public void setPrimaryLocale(Locale locale) {
        myPrimaryLocale = locale;
        if (locale != null) {
            myLanguage = locale.getLanguage();
        }
    }

    /** Copies the metadata of book into this one; returns whether anything changed. */
    public boolean updateFrom(Book book) {
        if (book == null || book == this) {
            return false;
        }
        boolean changed = false;
        if (!eq(myTitle, book.myTitle)) { myTitle = book.myTitle; changed = true; }
        if (!eq(mySubtitle, book.mySubtitle)) { mySubtitle = book.mySubtitle; changed = true; }
        if (!eq(myExternalId, book.myExternalId)) { myExternalId = book.myExternalId; changed = true; }
        if (!eq(myCoverUrl, book.myCoverUrl)) { myCoverUrl = book.myCoverUrl; changed = true; }
        if (!eq(myLanguage, book.myLanguage)) { myLanguage = book.myLanguage; changed = true; }
        if (!eq(myPrimaryLocale, book.myPrimaryLocale)) { myPrimaryLocale = book.myPrimaryLocale; changed = true; }
        return changed;
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return "Book[" + myId + ", " + myPath + "]";
    }
}

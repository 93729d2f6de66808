/*
 * Hands a book from BooksReaderActivity over to ExternalBooksReaderActivity. It records the book
 * on the activity, then starts the external reader with an intent that carries the book, bookmark,
 * magazine mode and password. Finally it closes the calling activity.
 */
package com.zenvovel.android.fbreader;

import android.content.Intent;

import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;

public class ExternalFileOpener {

  public final BooksReaderActivity activity;

  public ExternalFileOpener(BooksReaderActivity activity) {
    this.activity = activity;
  }

  public final void openBook(Book book,
                final Bookmark bookmark,
                boolean startAsMagazine,
                String password) {
    // Stored on the calling activity before it finishes, so the opened book is recorded there.
    activity.lastBook = book;

    int defaultFlags = ExternalBooksReaderActivity.defaultFlags;
    final Intent intent = new Intent(activity, ExternalBooksReaderActivity.class)
      .setAction("com.zenvovel.action.plugin.VIEW");
    FBReaderIntents.putBookExtra(intent, book);
    FBReaderIntents.putBookmarkExtra(intent, bookmark);
    FBReaderIntents.putMagazineModeExtra(intent, startAsMagazine);
    FBReaderIntents.putPasswordExtra(intent, password);
    // The flag and overridePendingTransition(0, 0) together suppress the start animation, so one
    // reader replaces the other without visible motion.
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    activity.startActivity(intent);
    activity.overridePendingTransition(0, 0);
    activity.finish();
  }
}

/*
 * Hilt entry point in the activity component through which the component injects a
 * BooksReaderActivity. Hilt_BooksReaderActivity$1 calls it once the context is available.
 */
package com.zenvovel.android.fbreader;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BooksReaderActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BooksReaderActivity_GeneratedInjector {
  void injectBooksReaderActivity(BooksReaderActivity booksReaderActivity);
}

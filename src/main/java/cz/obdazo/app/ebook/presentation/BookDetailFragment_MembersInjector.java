package cz.obdazo.app.ebook.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for BookDetailFragment, and this class declares no members to inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class BookDetailFragment_MembersInjector implements MembersInjector<BookDetailFragment> {
}

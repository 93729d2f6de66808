/*
 * Sets a BookDetailFragment's injected fields. The user repository and DigiApi, declared on the
 * base fragment, are set through BaseFragment_MembersInjector, and bookRepository is written by
 * this class's own static helper. create() captures the providers, and each injectMembers call
 * resolves them again.
 */
package cz.obdazo.app.ebook.presentation;

import cz.obdazo.app.BaseFragment_MembersInjector;
import cz.obdazo.app.data.DigiApi;
import cz.obdazo.app.ebook.domain.repository.BookRepository;
import cz.obdazo.app.user.domain.UserRepository;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BookDetailFragment_MembersInjector implements MembersInjector<BookDetailFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DigiApi> digiApiProvider;

  private final Provider<BookRepository> bookRepositoryProvider;

  private BookDetailFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<BookRepository> bookRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.digiApiProvider = digiApiProvider;
    this.bookRepositoryProvider = bookRepositoryProvider;
  }

  @Override
  public void injectMembers(BookDetailFragment instance) {
    // Base-class fields are set first, using the same helper the downloaded-fragment injector
    // calls, so both fragments fill the base fields the same way.
    BaseFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    BaseFragment_MembersInjector.injectDigiApi(instance, digiApiProvider.get());
    injectBookRepository(instance, bookRepositoryProvider.get());
  }

  public static MembersInjector<BookDetailFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<DigiApi> digiApiProvider,
      Provider<BookRepository> bookRepositoryProvider) {
    return new BookDetailFragment_MembersInjector(userRepositoryProvider, digiApiProvider, bookRepositoryProvider);
  }

  @InjectedFieldSignature("cz.obdazo.app.ebook.presentation.BookDetailFragment.bookRepository")
  public static void injectBookRepository(BookDetailFragment instance, BookRepository bookRepository) {
    // This is a direct field write, so the field must stay visible from this package for the
    // assignment to compile.
    instance.bookRepository = bookRepository;
  }
}

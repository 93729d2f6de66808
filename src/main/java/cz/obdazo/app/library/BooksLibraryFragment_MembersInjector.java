package cz.obdazo.app.library;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BooksLibraryFragment_MembersInjector implements MembersInjector<BooksLibraryFragment> {
	/**
	 * Does nothing; this fragment has no fields for the injector to set.
	 */
	@Override
	public void injectMembers(BooksLibraryFragment instance) {
		// No members to inject.
	}
}

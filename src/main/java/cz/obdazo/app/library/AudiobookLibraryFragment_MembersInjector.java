package cz.obdazo.app.library;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AudiobookLibraryFragment_MembersInjector implements MembersInjector<AudiobookLibraryFragment> {
	/**
	 * Does nothing; this fragment has no fields for the injector to set.
	 */
	@Override
	public void injectMembers(AudiobookLibraryFragment instance) {
		// No members to inject.
	}
}

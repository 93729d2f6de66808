package cz.obdazo.app.downloaded;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for DownloadedFragment, and this class declares no members to inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class DownloadedFragment_MembersInjector implements MembersInjector<DownloadedFragment> {
}

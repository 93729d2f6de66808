package cz.obdazo.app.magazine.presentation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MagazineDetailFragment_MembersInjector implements MembersInjector<MagazineDetailFragment> {
  @Override
  public void injectMembers(MagazineDetailFragment instance) {
    throw new AssertionError();
  }
}

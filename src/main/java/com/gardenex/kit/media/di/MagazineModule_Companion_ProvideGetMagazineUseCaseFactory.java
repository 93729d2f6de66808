package com.gardenex.kit.media.di;

import com.gardenex.kit.media.domain.shared.usecase.GetTextMediaItemUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MagazineModule_Companion_ProvideGetMagazineUseCaseFactory implements Factory<GetTextMediaItemUseCase> {
  @Override
  public GetTextMediaItemUseCase get() {
    return provideGetMagazineUseCase();
  }

  public static MagazineModule_Companion_ProvideGetMagazineUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTextMediaItemUseCase provideGetMagazineUseCase() {
    return Preconditions.checkNotNullFromProvides(MagazineModule.Companion.provideGetMagazineUseCase());
  }

  private static final class InstanceHolder {
    static final MagazineModule_Companion_ProvideGetMagazineUseCaseFactory INSTANCE = new MagazineModule_Companion_ProvideGetMagazineUseCaseFactory();
  }
}

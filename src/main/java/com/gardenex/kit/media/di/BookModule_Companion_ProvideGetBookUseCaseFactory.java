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
public final class BookModule_Companion_ProvideGetBookUseCaseFactory implements Factory<GetTextMediaItemUseCase> {
  @Override
  public GetTextMediaItemUseCase get() {
    return provideGetBookUseCase();
  }

  public static BookModule_Companion_ProvideGetBookUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetTextMediaItemUseCase provideGetBookUseCase() {
    return Preconditions.checkNotNullFromProvides(BookModule.Companion.provideGetBookUseCase());
  }

  private static final class InstanceHolder {
    static final BookModule_Companion_ProvideGetBookUseCaseFactory INSTANCE = new BookModule_Companion_ProvideGetBookUseCaseFactory();
  }
}

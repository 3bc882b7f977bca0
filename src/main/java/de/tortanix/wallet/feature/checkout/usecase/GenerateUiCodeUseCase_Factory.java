/*
 * Builds GenerateUiCodeUseCase, which takes no dependencies, so the factory holds no state and
 * create always returns the one holder instance.
 */
package de.tortanix.wallet.feature.checkout.usecase;

import dagger.internal.Factory;

public final class GenerateUiCodeUseCase_Factory implements Factory<GenerateUiCodeUseCase> {
  @Override
  public GenerateUiCodeUseCase get() {
    // Each call still makes a new use case.
    return newInstance();
  }

  public static GenerateUiCodeUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenerateUiCodeUseCase newInstance() {
    return new GenerateUiCodeUseCase();
  }

  private static final class InstanceHolder {
    private static final GenerateUiCodeUseCase_Factory INSTANCE = new GenerateUiCodeUseCase_Factory();
  }
}

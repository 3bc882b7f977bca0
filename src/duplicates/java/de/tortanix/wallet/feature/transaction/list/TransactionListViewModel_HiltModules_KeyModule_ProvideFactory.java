/*
 * Exposes the class-name string from KeyModule through Dagger's Factory interface, using one
 * shared stateless instance.
 */
package de.tortanix.wallet.feature.transaction.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransactionListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransactionListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide returns null; with the fixed literal it returns,
    // the check always passes.
    return Preconditions.checkNotNullFromProvides(TransactionListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates INSTANCE on first use of create, and JVM class initialization runs
   * that only once.
   */
  private static final class InstanceHolder {
    private static final TransactionListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransactionListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

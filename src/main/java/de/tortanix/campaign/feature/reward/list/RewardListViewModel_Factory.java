/*
 * Builds RewardListViewModel objects for Dagger from four providers: saved state, the rewards use
 * case, the shopping list add-item use case and the reward event logger. The constructor and
 * create() only store the providers. get() reads each one once and passes the results to
 * newInstance(), which calls the view model constructor, so every call returns a new view model.
 */
package de.tortanix.campaign.feature.reward.list;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import de.tortanix.campaign.domain.usecase.GetRewardsUseCase;
import de.tortanix.campaign.feature.reward.RewardEventLogger;
import de.tortanix.shoppinglist.domain.usecase.AddItemUseCase;

import javax.inject.Provider;

public final class RewardListViewModel_Factory implements Factory<RewardListViewModel> {
  private final Provider<SavedStateHandle> savedStateProvider;

  private final Provider<GetRewardsUseCase> getRewardsProvider;

  /**
   * The field name ties AddItemUseCase to the shopping list; its value reaches the view model as
   * the third constructor argument.
   */
  private final Provider<AddItemUseCase> addItemToShoppingListProvider;

  private final Provider<RewardEventLogger> eventLoggerProvider;

  public RewardListViewModel_Factory(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetRewardsUseCase> getRewardsProvider,
      Provider<AddItemUseCase> addItemToShoppingListProvider,
      Provider<RewardEventLogger> eventLoggerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.getRewardsProvider = getRewardsProvider;
    this.addItemToShoppingListProvider = addItemToShoppingListProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public RewardListViewModel get() {
    // Arguments follow the constructor's order: saved state, rewards, add-item, logger; no value
    // is cached between calls.
    return newInstance(savedStateProvider.get(), getRewardsProvider.get(), addItemToShoppingListProvider.get(), eventLoggerProvider.get());
  }

  public static RewardListViewModel_Factory create(Provider<SavedStateHandle> savedStateProvider,
      Provider<GetRewardsUseCase> getRewardsProvider,
      Provider<AddItemUseCase> addItemToShoppingListProvider,
      Provider<RewardEventLogger> eventLoggerProvider) {
    // Same as the public constructor; no provider is read here.
    return new RewardListViewModel_Factory(savedStateProvider, getRewardsProvider, addItemToShoppingListProvider, eventLoggerProvider);
  }

  public static RewardListViewModel newInstance(SavedStateHandle savedState,
      GetRewardsUseCase grs, AddItemUseCase aitsl, RewardEventLogger eventLogger) {
    // Passes the arguments through unchanged and in the same order; no null check is done here.
    return new RewardListViewModel(savedState, grs, aitsl, eventLogger);
  }
}

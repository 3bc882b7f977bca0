/*
 * Builds slider local data sources for Dagger from two Providers, a coroutine scope and a slider
 * DAO. Both are resolved only when get() runs, scope first, and are passed to newInstance in the
 * constructor's order.
 */
package de.tortanix.slider.data.datasource;

import dagger.internal.Factory;

import de.tortanix.slider.data.db.dao.SliderDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Factory for {@link SliderLocalDataSource}.
 *
 * <p>Creates SliderLocalDataSource instances with their external scope and slider DAO.</p>
 */
public final class SliderLocalDataSource_Factory implements Factory<SliderLocalDataSource> {
  /**
   * Dagger fills this with whatever CoroutineScope binding the graph offers; this factory passes
   * it through unchanged.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  private final Provider<SliderDao> sliderDaoProvider;

  public SliderLocalDataSource_Factory(Provider<CoroutineScope> externalScopeProvider,
      Provider<SliderDao> sliderDaoProvider) {
    this.externalScopeProvider = externalScopeProvider;
    this.sliderDaoProvider = sliderDaoProvider;
  }

  @Override
  public SliderLocalDataSource get() {
    return newInstance(externalScopeProvider.get(), sliderDaoProvider.get());
  }

  public static SliderLocalDataSource_Factory create(
      Provider<CoroutineScope> externalScopeProvider, Provider<SliderDao> sliderDaoProvider) {
    return new SliderLocalDataSource_Factory(externalScopeProvider, sliderDaoProvider);
  }

  /**
   * Calls the constructor directly, with no null checks on either argument.
   */
  public static SliderLocalDataSource newInstance(CoroutineScope externalScope,
      SliderDao sliderDao) {
    return new SliderLocalDataSource(externalScope, sliderDao);
  }
}

/*
 * Builds HomeSliderWidgetViewModel from a GetSliderUseCase and a SliderEventLogger. create stores
 * one provider for each dependency. get() pulls a value from both and forwards them to
 * newInstance, which calls the constructor. newInstance can also be used directly when both
 * dependencies are already at hand.
 */
package de.tortanix.slider.feature.widget;

import dagger.internal.Factory;

import de.tortanix.slider.domain.usecase.GetSliderUseCase;
import de.tortanix.slider.feature.SliderEventLogger;

import javax.inject.Provider;

public final class HomeSliderWidgetViewModel_Factory implements Factory<HomeSliderWidgetViewModel> {
  private final Provider<GetSliderUseCase> getSliderProvider;

  private final Provider<SliderEventLogger> eventLoggerProvider;

  public HomeSliderWidgetViewModel_Factory(Provider<GetSliderUseCase> getSliderProvider,
      Provider<SliderEventLogger> eventLoggerProvider) {
    this.getSliderProvider = getSliderProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public HomeSliderWidgetViewModel get() {
    // The use case is fetched before the logger, matching the constructor's parameter order.
    // Neither value is cached, so each get() yields a new view model built from whatever the
    // providers return.
    return newInstance(getSliderProvider.get(), eventLoggerProvider.get());
  }

  public static HomeSliderWidgetViewModel_Factory create(
      Provider<GetSliderUseCase> getSliderProvider,
      Provider<SliderEventLogger> eventLoggerProvider) {
    return new HomeSliderWidgetViewModel_Factory(getSliderProvider, eventLoggerProvider);
  }

  public static HomeSliderWidgetViewModel newInstance(GetSliderUseCase getSlider,
      SliderEventLogger eventLogger) {
    return new HomeSliderWidgetViewModel(getSlider, eventLogger);
  }
}

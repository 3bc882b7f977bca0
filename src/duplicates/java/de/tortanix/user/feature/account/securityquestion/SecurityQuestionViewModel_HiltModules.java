/*
 * Registers SecurityQuestionViewModel in Dagger multibindings. KeyModule contributes the view
 * model's qualified class name to a set of strings. BindsModule binds the view model into a
 * ViewModel map under the same name.
 */
package de.tortanix.user.feature.account.securityquestion;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SecurityQuestionViewModel_HiltModules {
  private SecurityQuestionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep this string equal to the @StringKey on binds, since both must refer to the same view
      // model class.
      return "de.tortanix.user.feature.account.securityquestion.SecurityQuestionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("de.tortanix.user.feature.account.securityquestion.SecurityQuestionViewModel")
    public abstract ViewModel binds(SecurityQuestionViewModel vm);
  }
}

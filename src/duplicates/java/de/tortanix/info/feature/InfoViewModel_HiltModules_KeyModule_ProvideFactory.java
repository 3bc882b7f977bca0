/*
 * Gives Dagger the InfoViewModel key string from KeyModule.provide. Both get and the static
 * provide go through a non-null check, and create always returns the one shared instance.
 */
package de.tortanix.info.feature;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Tell Dagger how to provide the key for the multibinding set
public final class InfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static InfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(InfoViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * The holder class builds that instance the first time create runs.
     */
    private static final class InstanceHolder {
        private static final InfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InfoViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}

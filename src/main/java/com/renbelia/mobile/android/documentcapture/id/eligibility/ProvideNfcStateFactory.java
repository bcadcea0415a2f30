/*
 * Dagger factory that builds a new NfcEligibilityChecker around an NfcStateRepository on every
 * get(), constructing it directly rather than through a module.
 */
package com.renbelia.mobile.android.documentcapture.id.eligibility;

import com.renbelia.mobile.android.mrtd.data.NfcStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvideNfcStateFactory implements Factory<NfcEligibilityChecker> {

    private final Provider<NfcStateRepository> repositoryProvider;

    public ProvideNfcStateFactory(Provider<NfcStateRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ProvideNfcStateFactory create(Provider<NfcStateRepository> repositoryProvider) {
        return new ProvideNfcStateFactory(repositoryProvider);
    }

    /**
     * No null check here: the repository goes to the constructor exactly as received.
     */
    public static NfcEligibilityChecker provideNfcState(NfcStateRepository repository) {
        return new NfcEligibilityChecker(repository);
    }

    @Override
    public NfcEligibilityChecker get() {
        return provideNfcState(repositoryProvider.get());
    }
}

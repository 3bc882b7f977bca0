/*
 * Drives the info screen in MVI style: the state holds the details list built by the repository,
 * and each user action becomes an analytics event plus a one-off navigation effect. Actions reach
 * onEvent either from the screen or from the details entries, which get onEvent as their click
 * callback. Every handler first reports the click to the event logger, then emits an effect
 * carrying the target data read from the repository at that moment. No handler changes the state.
 */
package de.tortanix.info.feature

import dagger.hilt.android.lifecycle.HiltViewModel
import de.tortanix.info.domain.repository.InfoRepository
import de.tortanix.info.feature.InfoContract.Action
import de.tortanix.info.feature.InfoContract.Action.ClickAboutUs
import de.tortanix.info.feature.InfoContract.Action.ClickApp
import de.tortanix.info.feature.InfoContract.Action.ClickContactForm
import de.tortanix.info.feature.InfoContract.Action.ClickFaq
import de.tortanix.info.feature.InfoContract.Action.ClickImprint
import de.tortanix.info.feature.InfoContract.Action.ClickLicenses
import de.tortanix.info.feature.InfoContract.Action.ClickPrivacyPolicy
import de.tortanix.info.feature.InfoContract.Action.ClickTermsAndConditions
import de.tortanix.info.feature.InfoContract.Action.ClickWebsite
import de.tortanix.info.feature.InfoContract.Effect
import de.tortanix.info.feature.InfoContract.State
import de.tortanix.mvi.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet

@HiltViewModel
internal class InfoViewModel @Inject constructor(
    private val infoRepository: InfoRepository,
    private val eventLogger: InfoEventLogger,
) : MviViewModel<State, Action, Effect>() {

    private val _state: MutableStateFlow<State> = mutableStateFlow()
    override val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Passing ::onEvent lets the entries built by the repository dispatch the same actions as the
     * screen, so their clicks take the same logging and navigation path.
     */
    override fun initialState(): State = State(
        about = infoRepository.getDetails(::onEvent),
    )

    /**
     * Updates the current state using the given copy function.
     *
     * @param reducer The copy lambda applied to the current state.
     * @return The updated state.
     */
    protected fun updateState(
        reducer: State.() -> State
    ): State = _state.updateAndGet { it.reducer() }

    /**
     * Each action maps to exactly one handler, and the handlers differ only in the logger call and
     * the effect they emit.
     */
    override fun onEvent(action: Action) {
        when (action) {
            ClickAboutUs -> onAboutUsClicked()
            ClickApp -> onAppClicked()
            ClickImprint -> onImprintClicked()
            ClickLicenses -> onLicensesClicked()
            ClickPrivacyPolicy -> onPrivacyPolicyClicked()
            ClickTermsAndConditions -> onTermsAndConditionsClicked()
            ClickWebsite -> onWebsiteClicked()
            ClickContactForm -> onContactFormClicked()
            ClickFaq -> onFaqClicked()
        }
    }

    private fun onAboutUsClicked() {
        // The click is logged before the effect is emitted, and the target comes from the
        // repository on each click rather than from the state.
        eventLogger.onClickAboutUs()
        emit(
            Effect.NavigateToAbout(infoRepository.getAboutUs())
        )
    }

    private fun onWebsiteClicked() {
        eventLogger.onClickWebsite()
        emit(
            Effect.NavigateToWebsite(infoRepository.getWebsite())
        )
    }

    private fun onImprintClicked() {
        eventLogger.onClickImprint()
        emit(
            Effect.NavigateToImprint(infoRepository.getImprint())
        )
    }

    private fun onTermsAndConditionsClicked() {
        eventLogger.onClickTermsAndConditions()
        emit(
            Effect.NavigateToTerms(infoRepository.getTermsAndConditions())
        )
    }

    private fun onPrivacyPolicyClicked() {
        eventLogger.onClickPrivacyPolicy()
        emit(
            Effect.NavigateToPrivacyPolicy(infoRepository.getPrivacyPolicy())
        )
    }

    private fun onAppClicked() {
        eventLogger.onClickApp()
        // The store effect carries the package name, not a link, so whoever handles the effect
        // builds the store address.
        emit(
            Effect.NavigateToPlayStore(infoRepository.getPackageName())
        )
    }

    private fun onLicensesClicked() {
        eventLogger.onClickLicenses()
        emit(
            Effect.NavigateToLicenses(infoRepository.getLicenses())
        )
    }

    private fun onFaqClicked() {
        eventLogger.onClickFaq()
        emit(
            Effect.NavigateToFaq(infoRepository.getFaq())
        )
    }

    private fun onContactFormClicked() {
        // The contact form action is logged through onClickContact, whose name differs from the
        // action's.
        eventLogger.onClickContact()
        emit(
            Effect.NavigateToContactForm(infoRepository.getContactForm())
        )
    }
}

/*
 * Rebuilds the domain Settings model from the cached database row, the inverse of
 * SettingsDomainMapper.mapToEntity.
 */
package de.tortanix.user.data.mapper

import de.tortanix.user.data.db.entity.UserSettingsEntity
import de.tortanix.user.data.mapper.account.SecurityQuestionEntityMapper
import de.tortanix.user.data.mapper.user.TitleMapper
import de.tortanix.user.domain.model.Settings
import de.tortanix.whitelabel.domain.model.TermsAndConditions

internal object SettingsEntityMapper {

    /**
     * The three terms columns are regrouped into a TermsAndConditions value, and
     * maxNumberOfDevices maps back to deviceLimit. A Settings saved through the entity and read
     * back therefore keeps its terms id, text and release date.
     */
    fun UserSettingsEntity.mapToSettings(): Settings = Settings(
        passwordMinLength = this.passwordMinLength,
        isMobileNumberRequired = this.isMobileNumberRequired,
        isSecurityQuestionRequired = this.isSecurityQuestionRequired,
        securityQuestions = with(SecurityQuestionEntityMapper) {
            this@mapToSettings.securityQuestions.mapToSecurityQuestionList()
        },
        deviceLimit = this.maxNumberOfDevices,
        countryCodes = this.countryCodes,
        terms = TermsAndConditions(
            id = this.termsId,
            text = this.termsText,
            releaseDate = this.termsDate
        ),
        titles = with(TitleMapper.EntityMapper) { this@mapToSettings.titles.mapToTitleList() }
    )
}

/*
 * Builds the domain Settings model from either of two network payloads, the settings DTO or the
 * settings response DTO. Both reuse the shared security question, terms and title mappers for the
 * nested parts. The two functions differ only in where the terms come from and in how the mobile
 * number flag is set.
 */
package de.tortanix.user.data.mapper

import de.tortanix.user.data.api.user.dto.CustomerSettingsDto
import de.tortanix.user.data.api.user.dto.CustomerSettingsResponseDto
import de.tortanix.user.data.mapper.account.SecurityQuestionDtoMapper
import de.tortanix.user.data.mapper.user.TitleMapper
import de.tortanix.user.domain.model.Settings
import de.tortanix.whitelabel.data.mapper.TermsDtoMapper

internal object SettingsDtoMapper {

    /**
     * Copies each field straight through, renaming maxNumberOfDevices to deviceLimit and reading
     * the terms from the terms field.
     */
    fun CustomerSettingsDto.mapToSettings(): Settings = Settings(
        passwordMinLength = this.passwordMinLength,
        isMobileNumberRequired = this.isMobileNumberRequired,
        isSecurityQuestionRequired = this.isSecurityQuestionRequired,
        securityQuestions = with(SecurityQuestionDtoMapper) {
            this@mapToSettings.securityQuestions.map { it.mapToSecurityQuestion() }
        },
        deviceLimit = this.maxNumberOfDevices,
        countryCodes = this.countryCodes,
        terms = with(TermsDtoMapper) { this@mapToSettings.terms.mapToTerms() },
        titles = with(TitleMapper.DtoMapper) { this@mapToSettings.titles.mapToTitleList() }
    )

    /**
     * In this variant isMobileNumberRequired is fixed to false whatever the payload holds, and the
     * terms are read from termsAndConditions instead of terms.
     */
    fun CustomerSettingsResponseDto.mapToSettings(): Settings = Settings(
        passwordMinLength = this.passwordMinLength,
        isMobileNumberRequired = false,
        isSecurityQuestionRequired = this.isSecurityQuestionRequired,
        securityQuestions = with(SecurityQuestionDtoMapper) {
            this@mapToSettings.securityQuestions.map { it.mapToSecurityQuestion() }
        },
        deviceLimit = this.maxNumberOfDevices,
        countryCodes = this.countryCodes,
        terms = with(TermsDtoMapper) { this@mapToSettings.termsAndConditions.mapToTerms() },
        titles = with(TitleMapper.DtoMapper) { this@mapToSettings.titles.mapToTitleList() }
    )
}

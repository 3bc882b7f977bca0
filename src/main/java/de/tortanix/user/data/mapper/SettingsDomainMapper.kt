/*
 * Converts the domain Settings model into the flat database entity, handing security questions and
 * titles to their own domain mappers.
 */
package de.tortanix.user.data.mapper

import de.tortanix.user.data.db.entity.UserSettingsEntity
import de.tortanix.user.data.mapper.account.SecurityQuestionDomainMapper
import de.tortanix.user.data.mapper.user.TitleMapper
import de.tortanix.user.domain.model.Settings

internal object SettingsDomainMapper {

    /**
     * The nested terms object is flattened into three columns (id, text, release date), and
     * deviceLimit is stored as maxNumberOfDevices; SettingsEntityMapper reverses both steps.
     */
    fun Settings.mapToEntity(): UserSettingsEntity = UserSettingsEntity(
        countryCodes = this.countryCodes,
        passwordMinLength = this.passwordMinLength,
        isMobileNumberRequired = this.isMobileNumberRequired,
        isSecurityQuestionRequired = this.isSecurityQuestionRequired,
        maxNumberOfDevices = this.deviceLimit,
        termsId = this.terms.id,
        termsText = this.terms.text,
        termsDate = this.terms.releaseDate,
        securityQuestions = with(SecurityQuestionDomainMapper) { this@mapToEntity.securityQuestions.mapToEntity() },
        titles = with(TitleMapper.DomainMapper) { this@mapToEntity.titles.mapToEntityList() }
    )
}

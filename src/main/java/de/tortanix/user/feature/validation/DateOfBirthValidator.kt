/*
 * Date check whose latest allowed date comes from minAge. A null minAge sets no max date, and the
 * error message then receives 0.
 */
package de.tortanix.user.feature.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.DateFieldValidator
import de.tortanix.user.domain.model.minAgeAsMaxDate
import de.tortanix.user.feature.R

class DateOfBirthValidator(
    minAge: Int?,
    mandatory: Boolean
) : DateFieldValidator(
    maxDate = minAge?.minAgeAsMaxDate(),
    maxDateError = R.string.error_date_of_birth_min_age_x.toUiText(minAge ?: 0),
    mandatory = mandatory
)

package de.tortanix.user.feature.validation

import de.tortanix.ui.text.toUiText
import de.tortanix.ui.text.validation.TextEqualsValidator
import de.tortanix.user.feature.R

/**
 * The other answer is fixed at construction, so a changed value needs a new instance.
 */
class SecurityAnswerEqualsValidator(
    other: String
) : TextEqualsValidator(
    other = other,
    error = R.string.error_security_answer_must_match.toUiText()
)

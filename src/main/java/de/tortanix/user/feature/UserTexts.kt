/*
 * Display texts for the user's domain values, as UiText that is resolved against a context later.
 * Salutations use fixed resources, titles and security questions use their own text, and full
 * names are composed from parts. The dialog option lists map each value in list order, so an index
 * from the options dialog matches the same position in the source list.
 */
package de.tortanix.user.feature

import de.tortanix.ui.text.UiText
import de.tortanix.ui.text.UiTextBuilder
import de.tortanix.ui.text.toUiText
import de.tortanix.user.domain.model.Account
import de.tortanix.user.domain.model.Person
import de.tortanix.user.domain.model.Salutation
import de.tortanix.user.domain.model.SecurityQuestion
import de.tortanix.user.domain.model.Title
import de.tortanix.user.domain.model.User
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The when has no else branch, so a new Salutation value won't compile until it gets a text.
 */
fun Salutation.getDisplayText(): UiText = when (this) {
    Salutation.MR -> R.string.salutation_mr.toUiText()
    Salutation.MRS -> R.string.salutation_mrs.toUiText()
    Salutation.MX -> R.string.salutation_mx.toUiText()
}

fun Title.getDisplayText(): UiText = text.toUiText()

fun SecurityQuestion.getDisplayText(): UiText = text.toUiText()

/** The title the user's id refers to, among those the settings offer. */
fun User.getTitle(titles: List<Title>): Title? = titles.firstOrNull { it.id == titleId }

/**
 * For example "Mrs Anna Berger"; without salutation just the name, without any name the login name.
 */
fun Account.getSalutedFullName(): UiText {
    // Joins title, first name and last name, skipping null and blank parts: Dr, Anna and Berger
    // give "Dr Anna Berger". When all three are blank, the login name is used instead.
    val name = listOfNotNull(
        user.getTitle(settings.titles)?.text,
        user.firstName,
        user.lastName,
    ).filter { it.isNotBlank() }.joinToString(" ").ifBlank { user.loginName }
    return user.salutation
        ?.let { UiTextBuilder().append(it.getDisplayText()).append(" ").append(name) }
        ?: name.toUiText()
}

/**
 * For example "Mrs Anna Berger"; without salutation just the name.
 */
fun Person.getSalutedFullName(): UiText {
    val name = listOfNotNull(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
    return salutation?.let { UiTextBuilder().append(it.getDisplayText()).append(" ").append(name) } ?: name.toUiText()
}

fun Person.getDateOfBirthText(): String? =
    dateOfBirth?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

/**
 * The three overloads erase to the same JVM signature on List, so each needs its own JVM name to
 * compile.
 */
@JvmName("getSalutationOptions")
fun List<Salutation>.getDialogOptions(): List<UiText> = map { it.getDisplayText() }

@JvmName("getTitleOptions")
fun List<Title>.getDialogOptions(): List<UiText> = map { it.getDisplayText() }

@JvmName("getSecurityQuestionOptions")
fun List<SecurityQuestion>.getDialogOptions(): List<UiText> = map { it.getDisplayText() }

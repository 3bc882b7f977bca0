/*
 * Returns the first card program with the given id from a list, or null when none matches.
 */
package de.tortanix.wallet.data.filter

import de.tortanix.data.filter.ItemFilter
import de.tortanix.wallet.domain.model.CardProgram

class ProgramByIdFilter(private val id: String) : ItemFilter<CardProgram>, (List<CardProgram>) -> CardProgram? {
    override fun invoke(list: List<CardProgram>): CardProgram? = list.firstOrNull { it.id == id }
}

package de.tortanix.data

/**
 * This request with a filter for the list it asks for; the flag forceSync is kept.
 */
fun <R : Request, F> R.withFilter(filterBy: (List<F>) -> List<F>): FilterRequest<R, F> = FilterRequest(this, filterBy)

/*
 * Pairs a request with a list filter and inherits its forceSync flag.
 */
package de.tortanix.data

class FilterRequest<R : Request, F>(val request: R, filterBy: (List<F>) -> List<F>) :
    Request(request.forceSync) {
    val filterBy: (List<F>) -> List<F> = filterBy
    val id: String?
        get() = (request as? RequestById)?.id
}

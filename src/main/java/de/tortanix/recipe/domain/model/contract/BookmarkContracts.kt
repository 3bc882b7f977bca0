/*
 * Pairs a request carrying an id with an empty response, once for adding and once for removing a
 * bookmark.
 */
package de.tortanix.recipe.domain.model.contract

object BookmarkContracts {
    sealed interface Request
    sealed interface Response

    object AddBookmark {
        data class Request(val id: String) : BookmarkContracts.Request
        data object Response : BookmarkContracts.Response
    }

    object RemoveBookmark {
        data class Request(val id: String) : BookmarkContracts.Request
        data object Response : BookmarkContracts.Response
    }
}

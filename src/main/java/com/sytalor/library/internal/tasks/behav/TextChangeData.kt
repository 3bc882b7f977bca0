/*
 * Holds one text edit while it is assembled from its before and after callbacks; every field stays
 * null until set.
 */
package com.sytalor.library.internal.tasks.behav

import com.sytalor.library.internal.TextViewData

internal data class TextChangeData(
    var textViewData: TextViewData? = null,
    var textBefore: String? = null,
    var textAfter: String? = null,
    var charactersRemoved: String? = null,
    var charactersAdded: String? = null
)

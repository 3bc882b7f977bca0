package com.sytalor.library.internal

import com.sytalor.library.RegisterMode
import com.sytalor.library.RegisterType

/**
 * What is known of the TextView a text change happened in; null fields are left out of the message.
 */
class TextViewData {
    var viewId: Int? = null
    var accessibilityClassName: String? = null
    var hasSelection: Boolean? = null
    var registerMode: RegisterMode? = null
    var registerType: RegisterType? = null
}

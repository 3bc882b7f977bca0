package com.sytalor.library.internal

import android.widget.TextView

/**
 * Told about each TextView registered in a [TextViewRegister].
 */
interface TextViewListener {
    fun onRegister(textView: TextView, registerParams: RegisterParams)
}

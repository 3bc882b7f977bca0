package com.sytalor.library.internal

import android.widget.TextView
import com.sytalor.library.RegisterMode
import com.sytalor.library.RegisterType
import java.lang.ref.WeakReference

/**
 * A registered TextView, held weakly, with the mode and type it was registered with.
 */
class TextViewSnapshot(
    val textView: WeakReference<TextView?>,
    val registerMode: RegisterMode,
    val registerType: RegisterType,
)

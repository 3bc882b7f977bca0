package com.sytalor.library.internal

/**
 * Options shared by the profiler and its tasks. [textViewRegisterMonitor] guards the register's
 * observer list.
 */
class ProfilerOptionsInternal(
    var textViewRegister: TextViewRegister? = TextViewRegister(),
    val textViewRegisterMonitor: Any = Any(),
)

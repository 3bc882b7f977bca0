package com.sytalor.library.internal

import com.sytalor.library.RegisterMode
import com.sytalor.library.RegisterType

/**
 * Mode and type a TextView was registered with.
 */
class RegisterParams(val mode: RegisterMode, val type: RegisterType)

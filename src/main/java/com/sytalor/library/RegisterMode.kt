package com.sytalor.library

/**
 * How the text of a registered view is recorded. The ordinal is serialised.
 */
enum class RegisterMode {
    /** Recorded as typed, unless the input type or a card-like number asks for masking. */
    DEFAULT,

    /** Always masked. */
    SENSITIVE,
}

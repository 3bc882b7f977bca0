package com.sytalor.library

/**
 * What a registered view holds. The ordinal is serialised.
 */
enum class RegisterType {
    TEXT,
    EMAIL,
    PHONE,
    PASSWORD,
}

package de.tortanix.api.internal.mapper

import de.tortanix.api.dto.TokenDto
import de.tortanix.api.internal.security.Token

/**
 * Lifetimes count from the moment of mapping, right after the response arrived.
 */
fun TokenDto.toAccessToken(): Token = Token(accessToken, expiresAt(expiresIn))

fun TokenDto.toRefreshToken(): Token = Token(refreshToken, expiresAt(refreshTokenExpiresIn))

private fun expiresAt(seconds: Long): Long = System.currentTimeMillis() + seconds * 1000

package am.idram.library.util

import am.idram.library.authorization.data.response_model.AuthToken
import kotlin.random.Random

/**
 * Encrypts the pin with the key and IV carried by the auth token ("key-iv"). A random six-digit
 * prefix goes before the pin, so the same pin never gives the same text; restorePin drops it.
 * Without a usable token, or if encryption fails, an empty string is returned.
 */
fun savePin(token: AuthToken?, pin: String): String {
    val crypt = token?.token?.split("-")?.takeIf { it.size > 1 } ?: return ""
    val timePrefix = Random.nextInt(100000, 1000000).toString()
    return try {
        CryptLib().encrypt(timePrefix + pin, crypt[0], crypt[1]).trim()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Returns the pin stored by savePin with the same token, or an empty string when there is no
 * token, decryption fails, or the text has no more than the six-character prefix.
 */
fun restorePin(token: AuthToken?, encryptedPin: String): String {
    val crypt = token?.token?.split("-")?.takeIf { it.size > 1 } ?: return ""
    val result = try {
        CryptLib().decrypt(encryptedPin, crypt[0], crypt[1])
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // first 6 characters are a random prefix, skip them
    return if (result != null && result.length > 6) result.substring(6) else ""
}

/*
 * Builds random strings from fixed character sets: 18 uppercase letters and digits for
 * generateSalt, and 10 URL-safe characters for generateUrlSafeSalt.
 */
package com.cyvazo.sdk.smartlook.device

import java.util.Random

object SaltGenerator {

    @JvmStatic
    fun generateSalt(): String {
        return generateRandomAlphanumeric(18)
    }

    @JvmStatic
    fun generateRandomAlphanumeric(length: Int): String {
        val saltCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
        val salt = StringBuilder()
        val rand = Random()

        while (salt.length < length) {
            // nextFloat lies in [0, 1), so the index stays within 0..35; for example 0.5 * 36
            // gives 18, which is S. A length of zero or less yields an empty string.
            val index = (rand.nextFloat() * saltCharacters.length).toInt()
            salt.append(saltCharacters[index])
        }

        return salt.toString()
    }

    // Characters of the URL-safe Base64 alphabet
    @JvmStatic
    fun generateUrlSafeSalt(): String {
        val saltCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890-_abcdefghijklmnopqrstuvwxyz"
        val salt = StringBuilder()
        val rand = Random()

        while (salt.length < 10) {
            val index = (rand.nextFloat() * saltCharacters.length).toInt()
            salt.append(saltCharacters[index])
        }

        return salt.toString()
    }
}

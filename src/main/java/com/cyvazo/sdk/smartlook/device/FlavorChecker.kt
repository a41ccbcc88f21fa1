/*
 * Reports whether a flavor list contains the literal "nativeapp", and runs a lambda only when the
 * given flavor equals it, returning null otherwise.
 */
package com.cyvazo.sdk.smartlook.device

object FlavorChecker {

    fun <T> runOnFlavor(toRun: () -> T, onFlavor: String): T? {
        if ("nativeapp" == onFlavor) {
            return toRun()
        }

        return null
    }

    fun matchesAnyFlavor(vararg flavors: String): Boolean {
        return hasNativeAppFlavor(flavors.asList())
    }

    fun hasNativeAppFlavor(flavors: List<String>): Boolean {
        flavors.forEach {
            if ("nativeapp" == it) {
                return true
            }
        }

        return false
    }
}

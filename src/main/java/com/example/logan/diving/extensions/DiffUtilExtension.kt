/*
 * Compares selected properties of two objects; different types give false, and no selectors give
 * true.
 */
package com.example.logan.diving.extensions

inline fun <reified T> T.equalTo(other: Any?, vararg properties: T.() -> Any?): Boolean = when {
    other !is T -> false
    else -> properties.all { p -> this.p() == other.p() }
}

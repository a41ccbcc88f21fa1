package com.example.logan.diving.model.history

import com.example.logan.diving.extensions.equalTo

/**
 * True when other is a T and every selected field of both is equal.
 */
inline fun <reified T> T.isFieldSame(other: Any?, vararg selectors: (T) -> Any?): Boolean =
    equalTo(other, *selectors)

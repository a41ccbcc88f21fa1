package com.example.logan.diving.model.dive.details

import com.example.logan.diving.extensions.equalTo

/**
 * True when other is a T and every selected field of both is equal.
 */
inline fun <reified T> isContentSame(self: T, other: Any?, vararg selectors: (T) -> Any?): Boolean =
    self.equalTo(other, *selectors)

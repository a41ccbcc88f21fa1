/*
 * Separates same-item checks from content equality checks.
 */
package com.example.logan.diving.model

interface DiffEquals {
    fun isItemSame(other: Any?): Boolean
    fun isContentSame(other: Any?): Boolean
}

@file:JvmName("LocaleManagerKt")

package com.example.logan.diving.utils

import com.example.logan.diving.utils.AppLanguage.*

/**
 * @return Language codes supported by the country/region
 */
fun AppLanguage.locale(): String {
   return when (this) {
        ENGLISH -> ""
        RUSSIAN -> ""
        UKRAINIAN -> ""
        GERMAN -> ""
        JAPANESE -> ""
        ARABIC -> ""
        KOREAN -> ""
        ITALIAN -> ""
        SPANISH -> ""
        CHINESE -> ""
        DUTCH -> ""
    }
}

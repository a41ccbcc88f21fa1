/*
 * Declaration order fixes each value's ordinal, from ENGLISH at 0 to DUTCH at 10.
 */
package com.example.logan.diving.utils

/**
 * Все доступные языки приложения
 */
enum class AppLanguage {
    ENGLISH,
    RUSSIAN,
    UKRAINIAN,
    GERMAN,
    JAPANESE,
    ARABIC,
    KOREAN,
    ITALIAN,
    SPANISH,
    CHINESE,
    DUTCH
}

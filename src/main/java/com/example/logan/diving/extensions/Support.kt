/*
 * Declares four constants, FACEBOOK, TELEGRAM, VIBER and WHATSAPP, with no other state.
 */
package com.example.logan.diving.extensions

enum class Support {
    FACEBOOK, TELEGRAM, VIBER, WHATSAPP
}

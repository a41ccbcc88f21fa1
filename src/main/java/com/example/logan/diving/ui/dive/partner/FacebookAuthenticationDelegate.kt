/*
 * Interface through which the friends screen asks its host to start Facebook sign-in.
 */
package com.example.logan.diving.ui.dive.partner

interface FacebookAuthenticationDelegate {
    fun onRequestFacebookSignIn()
}

/*
 * Turns a failure string from the network layer into a toast on the given activity. A null failure
 * gets a fixed "empty response" toast. Otherwise the when tests the branches in order and only the
 * first match acts, so an earlier substring wins over a later one. One branch clears App.token and
 * shows nothing, and text that matches no branch is shown raw.
 */
package com.example.logan.diving.utils

import com.example.logan.diving.App
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.R
import com.example.logan.diving.extensions.toast

class NetworkIssueHandler(
    val activity: BaseActivity
) {

    fun handle(failure: String?) {
        when {
            failure == null -> nullableFailure()
            failure.contains("") -> showMessage(R.string.invalid_language_field_value)
            failure.contains("") -> showMessage(R.string.invalid_suit_field_value)
            failure.contains("") -> showMessage(R.string.invalid_measure_system_field_value)
            failure.contains("") -> showMessage(R.string.invalid_measure_system_field_value)
            failure.contains("") -> showMessage(R.string.invalid_condition_field_value)
            failure.contains("") -> showMessage(R.string.invalid_balloons_field_value)
            failure.contains("") -> showMessage(R.string.reset_password_code_invalid)
            failure.contains("") -> showMessage(R.string.email_cant_be_sent_now)
            failure.contains("") -> showMessage(R.string.email_not_exist)
            failure.contains("") -> showMessage(R.string.location_not_exist)
            failure.contains("999999") -> showMessage(R.string.unknown_error_occur)
            // The case-insensitive match covers host lookup failures whatever the case of the
            // exception text, and reports them as no network.
            failure.contains("Unable to resolve host", ignoreCase = true) -> showMessage(R.string.network_unavailable)
            failure.contains("") -> showMessage(R.string.email_or_password_incorrect)
            // Clears the stored token instead of showing a toast.
            failure.contains("") -> App.token = null
            failure.contains("") -> showMessage(R.string.email_invalid)
            failure.contains("") -> showMessage(R.string.email_too_long)
            failure.contains("") -> showMessage(R.string.email_reserved)
            failure.contains("") -> showMessage(R.string.password_too_short)
            failure.contains("") -> showMessage(R.string.password_too_long)
            else -> unknownFailure(failure)
        }
    }

    private fun nullableFailure() {
        activity.toast("Server returns empty response")
    }

    private fun unknownFailure(failure: String) {
        // Shows the raw failure text so an unmatched server message stays visible.
        activity.toast("Unknown message: $failure")
    }

    /**
     * message is a string resource id, not text, so each branch passes an R.string constant.
     */
    private fun showMessage(message: Int) {
        activity.toast(message)
    }
}

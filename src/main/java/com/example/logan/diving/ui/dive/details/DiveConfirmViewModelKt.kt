package com.example.logan.diving.ui.dive.details

/**
 * Log tag named after the view model.
 */
private const val TAG = "DiveConfirmViewModel"

package com.example.logan.diving.arch

/**
 * Log tag for this package.
 */
private const val TAG = "CreateOrUpdateViewModel"

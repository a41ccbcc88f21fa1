package com.example.logan.diving.ui.dive.location

/**
 * Top-level constant, so it is visible across this whole package.
 */
const val TAG = "PickSpotViewModel"

package com.cyvazo.sdk.smartlook.analytics.capture.selector

/**
 * Names a view by its path in the view tree, e.g. "MainActivity/LinearLayout[0]/Button[2]".
 */
data class ViewSelector(val path: String)

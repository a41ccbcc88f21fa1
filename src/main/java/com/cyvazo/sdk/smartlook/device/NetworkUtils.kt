/*
 * Reports whether the device's active network is a connected Wi-Fi one.
 */
package com.cyvazo.sdk.smartlook.device

import android.content.Context
import android.net.ConnectivityManager

internal object NetworkUtils {

    /**
     * Read afresh on each access; false with no active network.
     */
    val isWifiConnected: Boolean
        get() = (ContextProvider.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } ?: false
}

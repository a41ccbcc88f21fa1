/*
 * Makes the di.api ApiProvider available in the di package too.
 */
package com.cyvazo.sdk.smartlook.di

typealias ApiProvider = com.cyvazo.sdk.smartlook.di.api.ApiProvider

/*
 * Makes the di.api ApiProvider reachable under the api.client package as well.
 */
package com.cyvazo.sdk.smartlook.api.client

typealias ApiProvider = com.cyvazo.sdk.smartlook.di.api.ApiProvider

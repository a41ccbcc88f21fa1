/*
 * Makes core.ServiceLocator available in the di package too.
 */
package com.cyvazo.sdk.smartlook.di

typealias ServiceLocator = com.cyvazo.sdk.smartlook.core.ServiceLocator

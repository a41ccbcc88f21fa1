/*
 * Makes core ServiceLocator.AppServices available under di.app too.
 */
package com.cyvazo.sdk.smartlook.di.app

typealias AppServices = com.cyvazo.sdk.smartlook.core.ServiceLocator.AppServices

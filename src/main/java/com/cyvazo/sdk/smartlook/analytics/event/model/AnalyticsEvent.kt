/*
 * Makes the events.model AnalyticsEvent usable under the event.model package too.
 */
package com.cyvazo.sdk.smartlook.analytics.event.model

typealias AnalyticsEvent = com.cyvazo.sdk.smartlook.analytics.events.model.AnalyticsEvent

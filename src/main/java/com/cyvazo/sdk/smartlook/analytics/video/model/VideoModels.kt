package com.cyvazo.sdk.smartlook.analytics.video.model

data class VideoSize(val width: Int, val height: Int)

/**
 * Stored as JSON in a recording's timing file.
 */
data class RecordingTiming(val startTimestamp: Long, val duration: Long)

/**
 * Carries a recording's id with its timing.
 */
data class RecordingMeta(val rid: String, val timestamp: Long, val duration: Long)

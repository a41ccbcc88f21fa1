// Stand-in for the SDK's screen-video capture, which is absent: it captures no frames, and on stop
// writes the files DataUploader uploads (an empty video, the timing JSON and the duration).
package com.cyvazo.sdk.smartlook.analytics.video

import com.cyvazo.sdk.smartlook.analytics.video.model.RecordingTiming
import com.cyvazo.sdk.smartlook.device.FileStorage
import com.google.gson.Gson

internal object VideoCapture {

    private var startTimestamp = 0L

    fun start() {
        startTimestamp = System.currentTimeMillis()
    }

    fun stop(sessionName: String, recordingOrder: String) {
        val duration = System.currentTimeMillis() - startTimestamp
        FileStorage.getVideoFolder(false, true, sessionName, recordingOrder).mkdirs()
        FileStorage.getVideoFile(true, sessionName, recordingOrder).writeBytes(ByteArray(0))
        FileStorage.getTimingFile(true, sessionName, recordingOrder).writeText(Gson().toJson(RecordingTiming(startTimestamp, duration)))
        FileStorage.getDurationFile(true, sessionName, recordingOrder).writeText(duration.toString())
    }
}

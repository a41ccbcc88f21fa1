package com.cyvazo.sdk.smartlook.device

import android.util.Log
import java.io.File

internal object ErrorLogger {

    fun log(tag: String, e: Exception) {
        // The message is the exception's text; the stack trace is logged with it.
        Log.e(tag, e.toString(), e)
    }

    /**
     * The same as log.
     */
    fun logException(tag: String, e: Exception) = log(tag, e)

    /**
     * format takes one %s, which receives the file names.
     */
    fun logList(tag: String, files: List<File>, format: String) = Logger.debug(tag, String.format(format, files.joinToString { it.name }))
}

package com.example.logan.diving.utils.imagepick

import android.content.Intent
import android.os.AsyncTask
import com.example.logan.diving.App
import java.io.File
import java.io.FileNotFoundException

/**
 * Copies the picture an intent points at into a file of the app's cache, off the main thread,
 * then tells the listener on the main thread.
 */
class GetFilepathFromUriTask(
    private val listener: OnImagePickedListener?,
    private val requestCode: Int
) : AsyncTask<Intent?, Void, Any>() {

    /**
     * Any exception becomes the result instead of being thrown, so the listener hears of it in
     * onPostExecute.
     */
    override fun doInBackground(vararg params: Intent?): Any = try {
        val uri = params.firstOrNull()?.data ?: throw FileNotFoundException("No picture was picked")
        val context = App.context
        // A timestamped name keeps successive picks from overwriting one another.
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        val input = context.contentResolver.openInputStream(uri)
            ?: throw FileNotFoundException("Cannot open $uri")
        // use closes both streams, also when the copy fails partway.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        file
    } catch (e: Exception) {
        e
    }

    /**
     * With a null listener the result is dropped.
     */
    override fun onPostExecute(result: Any) {
        when (result) {
            is File -> listener?.onImagePicked(requestCode, result)
            is Exception -> listener?.onImagePickError(requestCode, result)
        }
    }
}

package com.example.logan.diving.utils.imagepick

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Starts the camera or the gallery for a picture; validateOnActivityResult takes the results
 * (request codes 212 and 183).
 */
object ImageUtils {

    const val REQUEST_CAMERA = 212
    const val REQUEST_GALLERY = 183

    /**
     * The file the camera was last asked to write, read back when its result has no data.
     */
    lateinit var lastUsedCameraFile: File
        private set

    fun camera(fragment: Fragment) {
        val context = fragment.requireContext()
        val file = File(context.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        // Stored before the camera starts, so the result handler can find the file when the camera
        // returns no data.
        lastUsedCameraFile = file
        // Above LOLLIPOP the camera gets a FileProvider content URI; the authority must match the
        // provider declared in the manifest.
        val uri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // Lets the camera app write the picture to the URI and read it back.
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        fragment.startActivityForResult(intent, REQUEST_CAMERA)
    }

    fun gallery(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            // Limits the choice to items the content resolver can open as a stream.
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        fragment.startActivityForResult(intent, REQUEST_GALLERY)
    }
}

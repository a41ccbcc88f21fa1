/*
 * Picks a photo from the camera or gallery, crops it and shrinks it before passing it to a
 * listener. requestPickPhoto checks storage permission, stores the listener in a shared top-level
 * variable and shows a chooser dialog. The host must forward its activity results to
 * validateOnActivityResult. That function turns camera or gallery results into file paths through
 * GetFilepathFromUriTask and resizes crop results before calling onImageCropped.
 */
package com.example.logan.diving.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.logan.diving.R
import com.example.logan.diving.utils.imagepick.GetFilepathFromUriTask
import com.example.logan.diving.utils.imagepick.ImageUtils
import com.example.logan.diving.utils.imagepick.OnImagePickedListener
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import java.io.FileOutputStream

const val REQUEST_WRITE_STORAGE_PERMISSION = 1
const val REQUEST_CODE_ATTACHMENT = 2
/**
 * Only the last registered callback is kept, and every later result goes to it.
 */
var onImagePickedListener: OnImagePickedListener ?= null

fun Fragment.requestPickPhoto(callback: OnImagePickedListener) {
    context?.let {
        if (ContextCompat.checkSelfPermission(it, Manifest.permission .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onImagePickedListener = callback
            dialog(it, { ImageUtils.camera(this) }, { ImageUtils.gallery(this) })
        } else {
            // Without permission the callback is not stored and no dialog opens, so the caller
            // must call again after the grant.
            this.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_WRITE_STORAGE_PERMISSION)
        }
    }
}


fun Fragment.freeCrop(file: File) {
    activity?.let {
        CropImage.activity(Uri.fromFile(file)).setGuidelines(CropImageView.Guidelines.ON).start(it, this)
    }
}

/**
 * The 1:1 aspect ratio gives a square crop; the result reaches the fragment's onActivityResult
 * with the crop request code.
 */
fun Fragment.cropPicture(file: File) {
    activity?.let {
        CropImage.activity(Uri.fromFile(file)).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1).start(it, this)
    }
}

private fun dialog(ctx: Context, camera: () -> Unit, gallery: () -> Unit) {
    val items = arrayOf<CharSequence>(ctx.getString(R.string.make_photo), ctx.getString(R.string.choose_from_gallery))
    AlertDialog.Builder(ctx).setTitle(R.string.choose_image_from).setItems(items) { dialog, which ->
        when (which) {
            // The index matches the order of items, so 0 is the camera entry and 1 is the gallery
            // entry.
            0 -> camera()
            1 -> gallery()
        }
    }.show()
}

fun validateOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK) {
        // camera result without data: use the last camera file
        if (requestCode == ImageUtils.REQUEST_CAMERA && data?.data == null) {
            val intent = Intent()
            intent.data = Uri.fromFile(ImageUtils.lastUsedCameraFile)
            GetFilepathFromUriTask(onImagePickedListener, REQUEST_CODE_ATTACHMENT).execute(intent)
        }
        // gallery result
        if (requestCode == ImageUtils.REQUEST_GALLERY) {
            GetFilepathFromUriTask(onImagePickedListener, REQUEST_CODE_ATTACHMENT).execute(data)
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            val resultUri = result.uri
            // The cropped file is shrunk in place before the listener sees it.
            val file = File(resultUri.path).resizePhoto()
            onImagePickedListener?.onImageCropped(resultUri, file)
        }
    }
}

fun File.resizePhoto(): File {
    resizePhotoFile(this)
    return this
}

fun resizePhotoFile(file: File) {
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(file.absolutePath, options)
    // The sample size is the smaller of width / 600 and height / 600, so 2400 by 1800 gives min(4,
    // 3) = 3; an image under 600 pixels on a side gives 0, which decodes at full size.
    options.inSampleSize = Math.min(options.outWidth / 600, options.outHeight / 600)
    options.inJustDecodeBounds = false
    val bm = BitmapFactory.decodeFile(file.absolutePath, options)
    if (bm != null) {
        // The original file is overwritten as a JPEG at quality 100; if decoding fails, the file
        // is left unchanged.
        FileOutputStream(file).use {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, it)
            bm.recycle()
        }
    }
}

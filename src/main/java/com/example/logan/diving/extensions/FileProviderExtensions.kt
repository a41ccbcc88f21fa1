/*
 * Shares a file with another app by building an ACTION_SEND intent with the file as its stream and
 * showing a system chooser titled with the app name.
 */
package com.example.logan.diving.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.example.logan.diving.R
import java.io.File

fun Context.shareFile(file: File, type: String) {
    val intent = Intent().apply {
        action = Intent.ACTION_SEND;
        setType(type);
        // Above Lollipop the file goes out as a content URI from the FileProvider registered under
        // the package name plus ".fileprovider"; older releases get a plain file URI.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this@shareFile, "${this@shareFile.packageName}.fileprovider", file));
        } else {
            putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // This grant lets the receiving app open the content URI without having storage access of
        // its own.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
    }
    startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
}

/*
 * Kotlin extension helpers shared across the app's screens: Activity and View helpers for user
 * feedback (alerts, snackbars, toasts, a centered spinner, fades, keyboard hiding), mappings from
 * stored dive condition and suit codes to drawable ids, and Context helpers that launch share,
 * store and messaging intents. showProgress and hideProgress share one piece of state: a view with
 * a fixed id in the activity's content frame. Because of this, showing is idempotent and hiding is
 * a no-op when no spinner is present. Each messaging launcher catches ActivityNotFoundException
 * and falls back to googlePlay, which tries the store scheme before the web page.
 */
package com.example.logan.diving.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.google.android.material.snackbar.Snackbar
import dive.number.data.database.dive.RDive
import java.text.NumberFormat
import model.DiveCondition
import model.DiveSuit
import model.apiCode

/**
 * View id given to the spinner so showProgress and hideProgress can find it again; any other view
 * in the content tree with the same id would be taken for the spinner.
 */
private const val progressBarID = 10

/**
 * Backed by App.prefs under one key; reads fall back to 1 when nothing was stored, and writes go
 * through apply(), so they are saved asynchronously.
 */
var defaultBallastCount: Int
    get() {
    return App.prefs.getInt("KEY_DEFAULT_DIVE_BALLAST_COUNT", 1)
}
    set(count) {
    App.prefs.edit()?.putInt("KEY_DEFAULT_DIVE_BALLAST_COUNT", count)?.apply()
}

/**
 * Lets callers on background threads post UI work; runOnUiThread runs the block at once when
 * already on the UI thread.
 */
fun Activity.ui(block: Runnable) {
    runOnUiThread(block)
}

/**
 * The OK button's null listener means a tap just dismisses the dialog.
 */
fun Activity.alert(message: String) {
    AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
}

/**
 * Compares the stored code against each DiveCondition's apiCode() in turn; a code that matches
 * none falls to the training icon.
 */
fun Long.getConditionDrawableRes(): Int {
    return when (this) {
        DiveCondition.STANDARD.apiCode() -> R.drawable.cond_standard
        DiveCondition.DEEP.apiCode() -> R.drawable.cond_deep
        DiveCondition.DRIFT.apiCode() -> R.drawable.cond_drift
        DiveCondition.WRECK.apiCode() -> R.drawable.condition_wreck
        DiveCondition.NIGHTLY.apiCode() -> R.drawable.cond_night
        DiveCondition.UNDER_ICE.apiCode() -> R.drawable.cond_under_ice
        DiveCondition.MOUNTAIN.apiCode() -> R.drawable.cond_mount
        DiveCondition.CAVE.apiCode() -> R.drawable.cond_cave
        DiveCondition.FREE.apiCode() -> R.drawable.cond_free
        else -> R.drawable.cond_training
    }
}

/**
 * Delegates to Long.getConditionDrawableRes so both paths share one mapping.
 */
fun RDive.getConditionSrc(): Int {
    return condition.getConditionDrawableRes()
}

/**
 * Unlike conditions, an unrecognised suit code yields 0, which is not a valid resource id, so
 * callers must check for it before using it as an image.
 */
fun RDive.getSuitIcon(): Int {
    return when (suit) {
        DiveSuit.DRY.apiCode() -> R.drawable.suit_dry
        DiveSuit.WET.apiCode() -> R.drawable.suit_wet
        DiveSuit.SHORT.apiCode() -> R.drawable.suit_short
        DiveSuit.OTHER.apiCode() -> R.drawable.suit_another
        else -> 0
    }
}

/**
 * Resolves the string resource and delegates to the String overload.
 */
fun Activity.snackbar(resId: Int) {
    val mess = getString(resId)
    snackbar(mess)
}

fun Activity.snackbar(mess: String) {
    // Attaches to the activity's content view; 2000 is a custom duration in milliseconds rather
    // than one of the LENGTH constants.
    Snackbar.make(findViewById(android.R.id.content), mess, 2000).show()
}

/**
 * Adds an indeterminate spinner centered in the activity's content frame, tinted white over a
 * drawable background.
 */
fun Activity.showProgress() {
    val frame = findViewById<ViewGroup>(android.R.id.content)
    // Returns early when a spinner is already present, so repeated calls still leave just one.
    if (frame.findViewById<View?>(progressBarID) != null) return
    val progress = ProgressBar(this)
    val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
        this.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
    }
    with(progress) {
        isIndeterminate = true
        layoutParams = params
        indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
        setBackgroundResource(R.drawable.progress_bg)
        // Converts 5dp to pixels for this screen; for example, at density 2.0 it becomes 10px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        // This id is what the guard above and hideProgress look up.
        id = progressBarID
    }
    frame.addView(progress)
}

/**
 * Removes the spinner added by showProgress; does nothing when none is present, so it can be
 * called more than once.
 */
fun Activity.hideProgress() {
    val frame = findViewById<ViewGroup>(android.R.id.content)
    val v = frame.findViewById<View?>(progressBarID)
    if (v != null) {
        frame.removeView(v)
    }
}

/**
 * Formats with exactly one fractional digit in the default locale's style; e.g. 12 becomes 12.0
 * and 3.46 becomes 3.5 in an English locale, while other locales may use a comma separator.
 */
fun Number.withFractionDefault(): String {
    val formatter = NumberFormat.getNumberInstance()
    formatter.minimumFractionDigits = 1
    formatter.maximumFractionDigits = 1
    return formatter.format(this)
}

/**
 * Hides the soft keyboard only if some view inside the content frame holds focus, since its window
 * token is what the input manager needs.
 */
fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val view = findViewById<View>(android.R.id.content).findFocus()
    if (view != null) {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * i is a string resource id.
 */
fun Activity.toast(i: Int) {
    Toast.makeText(this, i, Toast.LENGTH_SHORT).show()
}

fun Activity.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * Uses the system resources' display metrics rather than an activity's and returns a Float; e.g.
 * 8.dp() at density 3.0 gives 24f.
 */
fun Int.dp() =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * Makes the view visible first so the animation can be seen, then animates alpha from its current
 * value to 1, so a half-faded view continues from where it is.
 */
fun View.fadeIn(duration: Long = 300) {
    this.visibility = View.VISIBLE
    val anim = ObjectAnimator.ofFloat(this, "alpha", alpha, 1f)
    anim.duration = duration
    anim.start()
}

/**
 * Animates alpha from its current value to 0 over 300 ms; only when gone is true is hide() called
 * afterwards, otherwise the view stays in place at alpha 0.
 */
fun View.fadeOut(gone: Boolean = false) {
    val anim = ObjectAnimator.ofFloat(this, "alpha", alpha, 0f)
    anim.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        // An ObjectAnimator also calls this after a cancel, so a cancelled fade still triggers
        // hide() when gone is true.
        override fun onAnimationEnd(animation: Animator) {
            if (gone) {
                this@fadeOut.hide()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    })
    anim.duration = 300
    anim.start()
}

/**
 * Sends a plain-text share with the app name as subject and a share message as body through the
 * system chooser; the null title leaves the chooser's default heading.
 */
fun Context.shareApp() {
    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.type = "text/plain"
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
    sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_message))
    startActivity(Intent.createChooser(sharingIntent, null))
}

/**
 * Tries the store's market scheme first and falls back to the store web page if no app handles it.
 * The flags keep the store out of this app's back stack and run it in a separate task, with
 * NEW_DOCUMENT only added from Lollipop, the first version that has it.
 */
fun Context.rateApp() {
    val uri = Uri.parse("market://details?id=" + packageName)
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
    } else {
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
    }
    try {
        startActivity(goToMarket)
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
            )
        )
    }
}

/**
 * Dispatches to one messaging helper; any value other than the three named cases goes to
 * whatsAppSupport.
 */
fun Context.supportIntent(type: Support) {
    when (type) {
        Support.TELEGRAM -> telegramSupport()
        Support.VIBER -> viberSupport()
        Support.FACEBOOK -> fbSupport()
        else -> whatsAppSupport()
    }
}

/**
 * Each support helper opens a chat link and, if no installed app can handle it, sends the user to
 * that messaging app's store listing.
 */
fun Context.fbSupport() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.me/example.support"))
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        googlePlay("com.facebook.orca")
    }
}

fun Context.telegramSupport() {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/@" + "examplesupport"))
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        googlePlay("org.telegram.messenger")
    }
}

fun Context.viberSupport() {
    val number = "15550100100"
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("viber://add?number=$number"))
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        googlePlay("com.viber.voip")
    }
}

fun Context.whatsAppSupport() {
    val number = "15550100100"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$number"))
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        googlePlay("com.whatsapp")
    }
}

/**
 * Opens a store listing by package name: the market scheme first, then the https page when no
 * store app handles that scheme.
 */
fun Context.googlePlay(packageName: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        startActivity(intent)
    }
}

/**
 * Returns nothing. It runs callback at once when the permission is held, or on pre-M devices that
 * have no runtime permissions. Otherwise it only requests the permission, leaving the result to
 * the activity's onRequestPermissionsResult under requestCode.
 */
fun Activity.isPermissionGranted(permission: String, requestCode: Int, callback: () -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
    } else {
        callback()
    }
}

/**
 * Reads this package's own info and returns null only on NameNotFoundException; from API 28 the
 * long version code is used, and earlier versions widen the int code.
 */
fun Context.getAppVersion(): AppVersion? {
    return try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val version = packageInfo.versionName
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
        AppVersion(version, code)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
    }
}

/**
 * Inflates a custom layout into a dialog; both buttons dismiss it first, and the rate button then
 * opens the store through rateApp.
 */
fun Context.alertRateApp() {
    val view = LayoutInflater.from(this).inflate(R.layout.rate_app_dialog, null)
    val alertDialog = AlertDialog.Builder(this).setView(view).create()

    view.findViewById<LinearLayout>(R.id.close).setOnClickListener {
        alertDialog.dismiss()
    }

    view.findViewById<LinearLayout>(R.id.rate).setOnClickListener {
        alertDialog.dismiss()
        rateApp()
    }
    alertDialog.show()
}

/**
 * Collects display metrics and Build fields into a Bundle where every value is a String, with
 * numbers converted through toString().
 */
fun Activity.getDeviceInfo(): Bundle {
    val dm = DisplayMetrics()
    // Fills dm with the default display's metrics, giving pixel width and height and densityDpi.
    windowManager.defaultDisplay.getMetrics(dm)
    val manufacturer = Build.MANUFACTURER
    val brand = Build.BRAND
    val model = Build.MODEL
    val board = Build.BOARD
    val hardware = Build.HARDWARE
    val widthPixels = dm.widthPixels
    val heightPixels = dm.heightPixels
    val density = dm.densityDpi
    val bootloader = Build.BOOTLOADER
    val user = Build.USER
    val host = Build.HOST
    val apiLevelString = Build.VERSION.RELEASE
    val apiLevel = Build.VERSION.SDK_INT
    val id = Build.ID
    // Build.TIME is milliseconds since the epoch and is stored as its decimal string.
    val buildTime = Build.TIME
    val buildFingerprint: String = Build.FINGERPRINT

    val bundle = Bundle()
    bundle.putString("manufacturer", manufacturer)
    bundle.putString("brand", brand)
    bundle.putString("model", model)
    bundle.putString("board", board)
    bundle.putString("Build.HARDWARE", hardware)
    bundle.putString("dm.widthPixels", widthPixels.toString())
    bundle.putString("dm.heightPixels", heightPixels.toString())
    bundle.putString("density", density.toString())
    bundle.putString("bootloader", bootloader)
    bundle.putString("user", user)
    bundle.putString("host", host)
    bundle.putString("release", apiLevelString)
    bundle.putString("apiLevel", apiLevel.toString())
    bundle.putString("ID", id)
    bundle.putString("buildTime", buildTime.toString())
    bundle.putString("fingerprint", buildFingerprint)
    return bundle
}

/**
 * From API 23 it uses Context.getColor; before that it uses the Resources call. Both return a
 * packed ARGB int.
 */
fun Context.color(res: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getColor(res) else resources.getColor(res)
}

/**
 * Uses the same API 23 split for drawables; the result may be null.
 */
fun Context.drawable(res: Int): Drawable? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getDrawable(res) else resources.getDrawable(res)
}

/*
 * Drives the profile screen: onViewCreated attaches click handlers to the fragment's view for
 * editing profile fields, sharing, language, support, CSV export, rating, purchase and avatar
 * choice, then fills userSettings. Each profile edit goes to APIModel.updateProfile as a field key
 * with a string value, and the completion callback refreshes the matching label. For the avatar,
 * this object becomes the global onImagePickedListener before the camera or gallery opens. A
 * picked file is cropped, and the cropped file is shown in the photo view and uploaded. The image
 * callbacks reach the fragment through weakReference, so onViewCreated must run before any of
 * them.
 */
package com.example.logan.diving.arch

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.logan.diving.App
import com.example.logan.diving.BaseActivity
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.billing.BillingManager
import com.example.logan.diving.extensions.REQUEST_WRITE_STORAGE_PERMISSION
import com.example.logan.diving.extensions.cropPicture
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.hideProgress
import com.example.logan.diving.extensions.isPermissionGranted
import com.example.logan.diving.extensions.loadAsCircle
import com.example.logan.diving.extensions.measureSystem
import com.example.logan.diving.extensions.rateApp
import com.example.logan.diving.extensions.rateAppTapped
import com.example.logan.diving.extensions.selectTheEnd
import com.example.logan.diving.extensions.onImagePickedListener
import com.example.logan.diving.extensions.shareApp
import com.example.logan.diving.extensions.showProgress
import com.example.logan.diving.ui.EnteringDiveNumberFragment
import com.example.logan.diving.ui.FragmentSetMeasureSystem
import com.example.logan.diving.ui.profile.PhotoIllustrationsFragment
import com.example.logan.diving.ui.support.SupportFragment
import com.example.logan.diving.utils.CircleTransform
import com.example.logan.diving.utils.LocaleManager
import com.example.logan.diving.utils.csv.CSVGenerator
import com.example.logan.diving.utils.imagepick.ImageUtils
import com.example.logan.diving.utils.imagepick.OnImagePickedListener
import com.squareup.picasso.Picasso
import dive.number.data.api.APIModel
import dive.number.data.api.model.UsersSettingsResponse
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar

class ViewModelCurrentProfile : ViewModel(), OnImagePickedListener {

    /**
     * Set only in onViewCreated, so a callback that arrives earlier throws for an uninitialized
     * lateinit. Because the reference is weak, this ViewModel does not keep the fragment alive,
     * and get() returns null once the fragment is collected.
     */
    private lateinit var weakReference: WeakReference<Fragment>

    /**
     * Filled with postValue, from either the network callback or the cached App.profile, so
     * observers receive it on the main thread.
     */
    var userSettings = MutableLiveData<UsersSettingsResponse.User>()

    fun onViewCreated(fragment: Fragment, view: View) {
        // The cast throws when the fragment has no activity or its host is not a MainActivity.
        val activity = fragment.activity as MainActivity

        weakReference = WeakReference(fragment)

        view.findViewById<LinearLayout>(R.id.birthdayLayout).setOnClickListener {
            // The yyyy-MM-dd string is sent under "date_of_birth" and shown at once, without
            // waiting for the request to finish.
            pickBirthDate(activity) { date ->
                APIModel.updateProfile("date_of_birth", date)
                view.findViewById<TextView>(R.id.birthday).text = date
            }
        }

        view.findViewById<LinearLayout>(R.id.certificateLayout).setOnClickListener {
            view.findViewById<EditText>(R.id.certificateInput).requestFocus()
        }
        // When the certificate input gains focus, from the row tap above or directly, the cursor
        // moves to the end of the text.
        view.findViewById<EditText>(R.id.certificateInput).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                view.findViewById<EditText>(R.id.certificateInput).selectTheEnd()
            }
        }

        view.findViewById<TextView>(R.id.invite).setOnClickListener {
            fragment.context?.shareApp()
        }

        view.findViewById<LinearLayout>(R.id.changeLanguage).setOnClickListener {
            LocaleManager.changeLanguageDialog(activity)
        }

        view.findViewById<TextView>(R.id.support).setOnClickListener {
            activity.slideUpFragment(SupportFragment())
        }

        view.findViewById<TextView>(R.id.downloadCSV).setOnClickListener {
            // Export starts only from the callback that isPermissionGranted runs for the
            // write-storage permission.
            activity.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE_PERMISSION) {
                CSVGenerator.init(it.context)
            }
        }

        // Rate App
        view.findViewById<TextView>(R.id.rateApp).setOnClickListener {
            activity.rateApp()

            // The button is hidden and the tap is recorded in prefs, so the rate prompt state
            // survives this screen.
            it.hide()

            App.prefs.rateAppTapped(it.context)
        }

        // Change measure
        view.findViewById<LinearLayout>(R.id.changeMeasurementSystem).setOnClickListener {
            val system = FragmentSetMeasureSystem()
            system.setCallback { measure ->
                activity.showProgress()
                // The measure is sent as its toString form. Completion hides the progress, pops
                // the slid-up chooser and re-renders the label.
                APIModel.updateProfile("measurement_system", measure.toString()) {
                    activity.apply {
                        hideProgress()
                        popBackStack()
                        view.findViewById<TextView>(R.id.measureSystem).measureSystem()
                    }
                }
            }

            activity.slideUpFragment(system)
        }

        // Change first dive number
        view.findViewById<LinearLayout>(R.id.changeFirstDiveNumber).setOnClickListener {
            val firstDiveNumber = EnteringDiveNumberFragment.instance(view)

            firstDiveNumber.setOnDiveNumberSetCallback {
                // The value is read from App.startingDiveNumber when the callback runs, so the
                // entry fragment must store the new number there first.
                APIModel.updateProfile("starting_dives_number", App.startingDiveNumber.toString()) {
                    activity.apply {
                        popBackStack()

                        view.findViewById<TextView>(R.id.firstDiveNumber)?.text = App.startingDiveNumber.toString()
                    }
                }
            }

            activity.slideUpFragment(firstDiveNumber)
        }

        // Initial label values come from the current global state, before any network result
        // arrives.
        view.findViewById<TextView>(R.id.measureSystem).measureSystem()
        view.findViewById<TextView>(R.id.firstDiveNumber).text = App.startingDiveNumber.toString()

        // Pick User Photo
        view.findViewById<ImageView>(R.id.photo).setOnClickListener {
            val photoDialogOptions = arrayOf(
                activity.getString(R.string.make_photo),
                activity.getString(R.string.choose_from_gallery),
                activity.getString(R.string.illustrations)
            )

            AlertDialog.Builder(activity)
                .setTitle(R.string.choose_image_from)
                .setItems(photoDialogOptions) { _, position ->
                    when (position) {
                        0 -> activity.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE_PERMISSION) {
                            onImagePickedListener = this
                            ImageUtils.camera(fragment)
                        }
                        1 -> activity.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_STORAGE_PERMISSION) {
                            onImagePickedListener = this
                            ImageUtils.gallery(fragment)
                        }
                        2 -> activity.slideUpFragment(PhotoIllustrationsFragment.newInstance(fragment))
                    }
                }.show()
        }

        // Online, the fresh settings replace App.profile before they are posted. Offline, the
        // cached profile is posted and may be null if it was never loaded.
        if (App.isNetworkAvailable) {
            // Get Info about profile
            APIModel.getUserSettings { user ->
                App.profile = user

                userSettings.postValue(user)
            }
        } else {
            userSettings.postValue(App.profile)
        }

        // Promote
        view.findViewById<TextView>(R.id.promote).setOnClickListener {
            BillingManager.preparePurchaseDialog(activity)
        }
    }

    private fun pickBirthDate(activity: BaseActivity, callback: (String) -> Unit) {
        val calendar = Calendar.getInstance()
        // Only the year is changed, so the picker opens at today's month and day in 1985.
        calendar.set(Calendar.YEAR, 1985)

        // The chosen date is read from the picker when the positive button is pressed
        val dialog = DatePickerDialog(activity, DatePickerDialog.OnDateSetListener { _, _, _, _ -> },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))

        // Latest selectable birth date is ten years before today
        val maxBirthDate = Calendar.getInstance()
        // A user must be at least ten years old: today's date minus ten years is the latest date
        // the picker allows.
        maxBirthDate.add(Calendar.YEAR, -10)
        dialog.datePicker.maxDate = maxBirthDate.timeInMillis

        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.yes)) { dialogInterface, _ ->
            dialogInterface.dismiss()
            // DatePicker months are zero-based, so March arrives as 2 and is passed on as 3.
            callback(formatDate(dialog.datePicker.year, dialog.datePicker.month + 1, dialog.datePicker.dayOfMonth))
        }
        // Cancelling only dismisses the dialog, and the callback is never called.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(android.R.string.cancel)) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        dialog.setCancelable(true)
        dialog.show()
    }

    override fun onImageCropped(uri: Uri, file: File) {
        // When the fragment is gone, nothing is shown or uploaded. view!! throws if the fragment
        // is still referenced but its view has been destroyed.
        weakReference.get()?.apply {
            Picasso.get()
                    .load(file)
                    .fit()
                    .transform(CircleTransform())
                    .centerCrop()
                    .into(view!!.findViewById<ImageView>(R.id.photo))

            // Picasso loads the image asynchronously, so the upload starts without waiting for the
            // image to be displayed.
            APIModel.uploadAvatar(file)
        }
    }

    /**
     * Pick errors and a closed picker are ignored, so the avatar stays unchanged.
     */
    override fun onImagePickError(requestCode: Int, e: Exception) {}

    override fun onImagePickClosed(requestCode: Int) {}

    override fun onImagePicked(requestCode: Int, file: File) {
        weakReference.get()?.apply {
            // Cropping of the picked file is started from the fragment.
            cropPicture(file)
        }
    }

    // Formats the date as yyyy-MM-dd
    private fun formatDate(year: Int, month: Int, day: Int): String {
        // Month and day are zero-padded to two digits but the year is not: formatDate(1985, 3, 7)
        // gives "1985-03-07".
        val monthString = if (month < 10) "0$month" else month.toString()
        val dayString = if (day < 10) "0$day" else day.toString()
        return String.format("%s-%s-%s", year.toString(), monthString, dayString)
    }

    /**
     * Fetches the settings again whether or not the network is available, and draws only the
     * avatar. It does not update App.profile or userSettings.
     */
    fun reloadAvatar(avatar: ImageView) {
        APIModel.getUserSettings { user ->
            avatar.loadAsCircle(user.avatar)
        }
    }
}

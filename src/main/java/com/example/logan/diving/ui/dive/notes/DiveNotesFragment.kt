/*
 * Drives the dive notes page: a note input, three rating bars, an optional attached photo, and a
 * bottom sheet with a dim overlay. User edits go straight to DiveNotesViewModel setters as they
 * happen, while initUI copies the stored values back into the widgets. Attaching a photo runs from
 * the attachPhoto click through requestPickPhoto, then onImagePicked hands the file to freeCrop,
 * and onImageCropped finally stores the result in attachedImageFile, whose setter updates the
 * preview. Query text reported through NoteEditText.Delegate is passed to the footer's
 * AdapterMarinLife. A keyboard listener registered in onViewCreated is removed in onDestroyView.
 */
package com.example.logan.diving.ui.dive.notes

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.after
import com.example.logan.diving.extensions.freeCrop
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.requestPickPhoto
import com.example.logan.diving.extensions.show
import com.example.logan.diving.extensions.validateOnActivityResult
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.ui.dive.CreateDiveFragmentCallback
import com.example.logan.diving.utils.imagepick.OnImagePickedListener
import com.example.logan.diving.views.NoteEditText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.picasso.Picasso
import dive.number.data.database.handler
import java.io.File
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

open class DiveNotesFragment : BaseDiveFragment<DiveNotesViewModel>(
        DiveNotesViewModel::class.java
), NoteEditText.Delegate, OnImagePickedListener {

    /**
     * One adapter instance lasts as long as the fragment. onViewCreated attaches it to the footer
     * RecyclerView, and onQueryChanged writes its query.
     */
    private val adapter = AdapterMarinLife()

    /**
     * The setter updates the preview itself. Null clears the ImageView and hides its container,
     * and a file shows the container and loads the image into it. The setter calls requireView, so
     * it may only be assigned while the view exists; the delete button and onImageCropped are the
     * only writers.
     */
    private var attachedImageFile: File? = null
        set(value) {
            field = value
            if (value == null) {
                requireView().findViewById<ImageView>(R.id.attachedImage).apply {
                    setImageDrawable(null)
                }
                requireView().findViewById<RelativeLayout>(R.id.attachedImageContainer).apply {
                    hide()
                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.attachedImageContainer).apply {
                    show()
                }
                // fit() sizes the image to the ImageView's measured bounds, and centerCrop fills
                // those bounds by cropping the overflow.
                Picasso.get().load(value)
                        .fit()
                        .centerCrop()
                        .into(requireView().findViewById<ImageView>(R.id.attachedImage))
            }
        }

    override fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dive_notes, container, false)
    }

    /**
     * Kept so that onDestroyView can remove the listener registered against the activity. Without
     * that, the listener would outlive this fragment's view.
     */
    private var keyboardUnregister: Unregistrar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RelativeLayout>(R.id.notesFooterView).findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@DiveNotesFragment.adapter
        }
        // Held in a local variable so the peek and dim click listeners further down can change the
        // sheet's state.
        val bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<LinearLayout>(R.id.bottomSheet)).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Between collapsed and expanded, slideOffset runs from 0 to 1, so the dim
                    // fades in step with the sheet. For example, a sheet halfway open gives the
                    // dim an alpha of 0.5.
                    requireView().findViewById<View>(R.id.dim).alpha = slideOffset
                }
                // The parent's pager is locked only while the sheet is being dragged, and any
                // other state unlocks it. The dim is shown while dragging or settling and hidden
                // once the sheet is collapsed; the expanded state leaves it as it is.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    (parentFragment as? CreateDiveFragmentCallback)?.setLockedPager(newState == BottomSheetBehavior.STATE_DRAGGING)
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        requireView().findViewById<View>(R.id.dim).hide()
                    }
                    if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) {
                        requireView().findViewById<View>(R.id.dim).show()
                    }
                }
            })
        }

        // Hide the bottom sheet while the keyboard is open, bring it back shortly after it closes
        keyboardUnregister = KeyboardVisibilityEvent.registerEventListener(
                activity,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        // The 100 ms delay lets the keyboard finish closing before the sheet
                        // reappears; if the view is gone by then, the posted task does nothing.
                        if (!isOpen) {
                            handler.postDelayed({
                                view?.findViewById<LinearLayout>(R.id.bottomSheet)?.show()
                            }, 100)
                        } else {
                            // The opening branch runs straight away, so it uses requireView
                            // directly, unlike the delayed branch above.
                            requireView().findViewById<LinearLayout>(R.id.bottomSheet)?.hide()
                        }
                    }
        })

        requireView().findViewById<RelativeLayout>(R.id.notesFooterView).apply {
            findViewById<ImageView>(R.id.attachPhoto).apply {
                setOnClickListener {
                    // This fragment is passed in as the listener, so picker outcomes arrive at the
                    // onImagePicked, onImagePickError and onImagePickClosed overrides below.
                    this@DiveNotesFragment.requestPickPhoto(this@DiveNotesFragment)
                }
            }
        }

        requireView().findViewById<ImageView>(R.id.deleteAttachedImage).apply {
            setOnClickListener {
                attachedImageFile = null
            }
        }

        requireView().findViewById<LinearLayout>(R.id.bottomSheetPeek).apply {
            setOnClickListener {
                // toggleState switches only between collapsed and expanded. A tap while the sheet
                // is dragging or settling does nothing.
                bottomSheetBehavior.toggleState()
            }
        }

        requireView().findViewById<View>(R.id.dim).apply {
            setOnClickListener {
                // After this, onStateChanged hides the dim once the sheet reaches STATE_COLLAPSED.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        requireView().findViewById<RatingBar>(R.id.diveRating).apply {
            // The fromUser check stops the rating values set in initUI from being written back.
            // toInt() truncates, so a rating of 3.5 is stored as 3; the same applies to the two
            // bars below.
            setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                if (fromUser) {
                    viewModel.setSpotRating(rating.toInt())
                }
            }
        }
        requireView().findViewById<RatingBar>(R.id.underwaterRating).apply {
            setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                if (fromUser) {
                    viewModel.setUnderworldRating(rating.toInt())
                }
            }
        }
        requireView().findViewById<RatingBar>(R.id.poultryRating).apply {
            setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                if (fromUser) {
                    viewModel.setPoultryRating(rating.toInt())
                }
            }
        }

        requireView().findViewById<NoteEditText>(R.id.input).apply {
            // On each text change, the view is looked up again by id and its whole current text is
            // saved as the notes.
            after {
                viewModel.apply {
                    setNotes(requireView().findViewById<NoteEditText>(R.id.input).text.toString())
                }
            }
        }
    }

    /**
     * Fills the widgets from the view model, the reverse of the listeners set up in onViewCreated.
     */
    override fun initUI(viewModel: DiveNotesViewModel, onResume: Boolean) {
        requireView().findViewById<TextView>(R.id.spot).apply {
            text = viewModel.getLocationTitle()
        }
        requireView().findViewById<NoteEditText>(R.id.input).apply {
            setText(viewModel.getNotes())
            // Puts the cursor at the end of the text; for example, notes "abc" place it at index
            // 3, and empty notes place it at 0.
            setSelection(viewModel.getNotes().length)
        }
        requireView().findViewById<RatingBar>(R.id.diveRating).apply {
            rating = viewModel.getSpotRating()
        }
        requireView().findViewById<RatingBar>(R.id.underwaterRating).apply {
            rating = viewModel.getUnderworldRating()
        }
        requireView().findViewById<RatingBar>(R.id.poultryRating).apply {
            rating = viewModel.getPoultryRating()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        keyboardUnregister?.unregister()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result, whatever its request code, is passed on to validateOnActivityResult.
        validateOnActivityResult(requestCode, resultCode, data)
    }

    override fun onImageCropped(uri: Uri, file: File) {
        attachedImageFile = file
    }

    enum class NotesFooter {
        MESSAGE,
        ACTIONS,
        ADAPTER,
    }

    override fun onQueryOpened() {

    }

    /**
     * Each change replaces the adapter's query, which rebinds every row.
     */
    override fun onQueryChanged(req: String) {
        adapter.query = req
    }

    override fun onQueryClosed() {

    }

    override fun onImagePickError(requestCode: Int, e: Exception) {
    }

    override fun onImagePickClosed(requestCode: Int) {
        // on close image picker
    }

    override fun onImagePicked(requestCode: Int, file: File) {
        // The picked file is sent to cropping first; the preview changes only when onImageCropped
        // sets attachedImageFile.
        this.freeCrop(file)
    }
}

/**
 * Flips only between collapsed and expanded. Any other state, such as dragging, settling or
 * hidden, is left unchanged.
 */
fun <T: View> BottomSheetBehavior<T>.toggleState() {
    if (state == BottomSheetBehavior.STATE_COLLAPSED) {
        state = BottomSheetBehavior.STATE_EXPANDED
    } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
        state = BottomSheetBehavior.STATE_COLLAPSED
    }
}

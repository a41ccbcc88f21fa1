/*
 * An edit text that colours '#'-prefixed tags and reports the tag under the caret as a query to an
 * optional delegate. A text watcher restyles the text after each edit and closes the query when a
 * removal starts at '#'. Caret moves and focus gain run handleSelection, which finds the word
 * around the caret and either moves the caret to the word's end or, once there, sends the tag.
 * Every event passes through the private handler, which keeps isQueryOpened and forwards to
 * publicDelegate.
 */
package com.example.logan.diving.views

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class NoteEditText : AppCompatEditText {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    interface Delegate {
        fun onQueryOpened()
        fun onQueryChanged(req: String)
        fun onQueryClosed()
    }

    /**
     * Set in init; it records the open state and strips '#' before anything reaches
     * publicDelegate.
     */
    private lateinit var handler: Delegate

    val TAG = "NoteEditText"

    var publicDelegate: Delegate? = null

    /**
     * Read only in handleSelection's tag branch to skip a repeat onQueryOpened; the prevChar '#'
     * check opens regardless.
     */
    private var isQueryOpened = false

    private val watcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                applyStyles(it)
            }
        }

        // Per TextWatcher, lengthBefore characters from start are replaced by lengthAfter, so a
        // net removal whose first removed character is '#' ends the query.
        override fun beforeTextChanged(old: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            old?.let { str ->
                if (lengthBefore > lengthAfter) {
                    str.getOrNull(start)?.let { c ->
                        if (c == '#') {
                            handler.onQueryClosed()
                        }
                    }
                }
            }
        }

        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {}
    }

    init {
        handler = object : Delegate {
            override fun onQueryOpened() {
                Log.d(TAG, "onQueryOpened")
                isQueryOpened = true
                publicDelegate?.onQueryOpened()
            }

            override fun onQueryChanged(req: String) {
                Log.d(TAG, "onQueryChanged: $req")
                // The delegate gets the tag without '#', and a tag that is blank after stripping
                // is not reported.
                val query = req.replace("#", "")
                if (!query.isBlank()) {
                    publicDelegate?.onQueryChanged(query)
                }
            }

            override fun onQueryClosed() {
                Log.d(TAG, "onQueryClosed")
                isQueryOpened = false
                publicDelegate?.onQueryClosed()
            }
        }

        addTextChangedListener(watcher)

        // Gaining focus with a collapsed caret reruns the tag check at the current position.
        onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && selectionStart == selectionEnd) {
                handleSelection(selectionStart)
            }
        }
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (text.isNullOrBlank()) return
        if (selEnd == selStart) {
            handleSelection(selStart)
        }
    }

    /**
     * Example: in "go #reef now" with the caret at 5, start becomes 3 (the '#') and end 8 (the
     * next space), so the caret jumps to 8. That setSelection reenters via onSelectionChanged, and
     * at 8 index equals end, so onQueryChanged receives "#reef".
     */
    private fun handleSelection(index: Int) {
        val text = text.toString()
        val prevChar = text.getOrNull(index - 1) ?: return

        if (prevChar in separators) {
            handler.onQueryClosed()
            return
        }

        if (prevChar == '#') {
            handler.onQueryOpened()
        }

        var start = 0
        for (i in 0 until index) {
            text.getOrNull(i)?.let { c ->
                if (c in separators || c == '#') {
                    start = i
                }
            }
        }

        var end = text.length
        // Scanning downward leaves end at the first separator at or after the caret, or the text
        // length if none.
        for (i in text.length downTo index) {
            text.getOrNull(i)?.let { c ->
                if (c in separators) {
                    end = i
                }
            }
        }
        val substring = text.substring(start, end).trim()
        if (substring.startsWith("#")) {
            if (!isQueryOpened) {
                handler.onQueryOpened()
            }
            if (index != end) {
                setSelection(end)
            } else {
                handler.onQueryChanged(substring)
            }
        }
    }

    private fun applyStyles(editable: Editable) {
        var startIndex = -1
        var colorMode = false

        // The tags are coloured afresh on each edit, so former tag text loses its colour.
        editable.getSpans(0, editable.length, ForegroundColorSpan::class.java).forEach { editable.removeSpan(it) }

        // In "a #ab c" the span covers indices 2 to 6, "#ab " with its separator; a tag running to
        // the end closes at the last index.
        editable.forEachIndexed { i, c ->
            if (c == '#') {
                colorMode = true
                startIndex = i
            }
            if (c in separators || i == editable.length - 1) {
                if (colorMode) {
                    editable.setSpan(
                        ForegroundColorSpan(blue),
                        startIndex,
                        i + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    colorMode = false
                }
            }
        }
    }
}

/**
 * These characters end a tag, for both caret handling and colouring.
 */
val separators = arrayListOf(' ', '.', ',', '\n')
val blue = Color.parseColor("#0052AA")

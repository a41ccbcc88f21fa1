/*
 * Builds a NoteEditText on a plain Application with a delegate that records each query callback as
 * a string. It then checks the ForegroundColorSpans placed on tags and the open, change and close
 * events sent as the selection moves. Each case starts with setText, and the span or event state
 * is read right after, without running a looper.
 */
package com.example.logan.diving.views

import android.app.Application
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The notes field: #tags are coloured, and a caret after a tag asks for marine-life suggestions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteEditTextTest {

    /**
     * Holds the events in call order. The caret case clears it so that events from setText do not
     * count.
     */
    private val events = mutableListOf<String>()
    private val note = NoteEditText(RuntimeEnvironment.getApplication()).apply {
        publicDelegate = object : NoteEditText.Delegate {
            override fun onQueryOpened() { events += "opened" }
            override fun onQueryChanged(req: String) { events += "query $req" }
            override fun onQueryClosed() { events += "closed" }
        }
    }

    @Test
    fun eachTagIsColouredUpToAndIncludingItsSeparator() {
        note.setText("saw #turtle, #ray")
        val text = note.text!!
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
                .map { text.getSpanStart(it) to text.getSpanEnd(it) }.sortedBy { it.first }
        // In "saw #turtle, #ray" the first tag runs from the hash at 4 through the comma, ending
        // at 12. The second runs from 13 to the end of the text at 17.
        assertEquals(listOf(4 to 12, 13 to 17), spans)
        // A range ending at 5 touches only the first tag, so a single span is found and its colour
        // is compared.
        assertEquals(blue, text.getSpans(0, 1 + 4, ForegroundColorSpan::class.java).single().foregroundColor)
    }

    @Test
    fun caretAtTheEndOfATagQueriesItWithoutTheHashAndASeparatorClosesIt() {
        note.setText("saw #turtle and")
        events.clear()
        // Position 11 is just after "turtle", so the query opens and reports the tag without its
        // hash.
        note.setSelection(11)
        // Position 12 is after the space that ends the tag, which closes the query.
        note.setSelection(12)
        assertEquals(listOf("opened", "query turtle", "closed"), events)
    }

    @Test
    fun deletingATagsHashLeavesItsWordUncoloured() {
        note.setText("saw #turtle")
        // Removing index 4 deletes only the hash.
        note.text!!.delete(4, 5)
        val text = note.text!!
        assertEquals("saw turtle", text.toString())
        assertEquals(0, text.getSpans(0, text.length, ForegroundColorSpan::class.java).size)
    }
}

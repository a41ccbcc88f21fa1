package com.example.logan.diving.utils.pdf

import android.app.Activity
import android.graphics.pdf.PdfDocument
import android.os.Environment
import android.view.View
import com.example.logan.diving.extensions.shareFile
import java.io.File
import java.io.FileOutputStream

object PDFGenerator {

    /** Page width, in PostScript points, for a view that is not laid out yet (A4). */
    private const val DEFAULT_PAGE_WIDTH = 595

    /**
     * Draws the view on one PDF page of its own size, writes divenumber.pdf to the external
     * storage root (next to the CSV export) and shares it.
     */
    fun create(activity: Activity, view: View) {
        try {
            // A view that was never laid out has zero size, and no page can take that. It is
            // measured at A4 width with unlimited height, then laid out at that size.
            if (view.width == 0 || view.height == 0) {
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(DEFAULT_PAGE_WIDTH, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            val document = PdfDocument()
            val pageInfo = PdfDocument.PageInfo.Builder(view.width, view.height, 1).create()
            val page = document.startPage(pageInfo)
            view.draw(page.canvas)
            document.finishPage(page)

            val file = File(Environment.getExternalStorageDirectory().absolutePath +
                    File.separator +
                    "divenumber.pdf")
            FileOutputStream(file).use { document.writeTo(it) }
            document.close()
            // The file is shared only after the stream is closed, so the receiving app reads a
            // complete file.
            activity.shareFile(file, "application/pdf")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

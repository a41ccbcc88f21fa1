/*
 * Supplies three static pages for the main pager, each inflated from one layout. Each page's title
 * and description come by position from two parallel resource arrays. The page object is the view
 * itself: instantiateItem adds and returns it, isViewFromObject compares it, and destroyItem
 * removes it. FragmentMain hides or shows the view held in authIndicator.
 */
package com.example.logan.diving.ui.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.example.logan.diving.R
import javax.inject.Inject

class PagesAdapter @Inject constructor()
  : PagerAdapter()
{
  companion object {
    private val titles = arrayOf(R.string.unauthorized_message_first, R.string.unauthorized_message_second, R.string.unauthorized_message_third)
    private val descriptions = arrayOf(R.string.unauthorized_description_first, R.string.unauthorized_description_second, R.string.unauthorized_description_third)
  }

  var authIndicator: TextView? = null

  override fun isViewFromObject(view: View, `object`: Any) = view == `object`

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    return LayoutInflater
      .from(container.context)
      .inflate(R.layout.layout_main_unauthorized, container, false)
      .run {
        findViewById<TextView>(R.id.tvTitle).setText(titles[position])
        findViewById<TextView>(R.id.tvDescription).setText(descriptions[position])

        container.addView(this)
        this
      }
  }

  override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
    container.removeView(view as? View)
  }

  /**
   * This count must not exceed the length of titles and descriptions, or instantiateItem indexes
   * past their end.
   */
  override fun getCount() = 3
}

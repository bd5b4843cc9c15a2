/*
 * Turns a ViewPager's XML-declared child views into its pages. Once inflation finishes, an
 * anonymous adapter reports the child count as the page count and hands back each existing child
 * for its position, so no page views are created or added.
 */
package com.wa.status.app.downloader.photo.video.status.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.wa.status.app.downloader.photo.video.status.view.FragmentImages
import com.wa.status.app.downloader.photo.video.status.view.FragmentSaved
import com.wa.status.app.downloader.photo.video.status.view.FragmentVideos

class SmartViewPager : ViewPager {

    val mFragments: List<Fragment>

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mFragments = listOf(
            FragmentImages(),
            FragmentVideos(),
            FragmentSaved()
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val childCount = childCount
        // Every page stays inside the offscreen range, so ViewPager never calls destroyItem, which
        // this adapter leaves at PagerAdapter's throwing default; with 3 children the limit is 2.
        offscreenPageLimit = childCount - 1

        // Pages are the pager's own inflated child views
        adapter = object : PagerAdapter() {
            override fun getCount() = childCount

            override fun isViewFromObject(view: View, `object`: Any) = view === `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // The child is already inside the container, so it is returned as the page key
                // without being added again.
                return container.getChildAt(position)
            }
        }
    }
}

/*
 * Supplies a pager with one or two pages. The status page is always at position 0, and the
 * recovery page is at position 1 only when hasRecoveryTab is true. getItem builds a new fragment,
 * while instantiateItem records whichever fragment the base adapter actually uses, so getFragment
 * can hand it out later by position. Page titles come from string resources by position.
 */
package app.status.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.ViewGroup
import androidx.fragment.app.FragmentPagerAdapter
import com.wa.status.app.downloader.photo.video.status.R
import com.wa.status.app.downloader.photo.video.status.view.MainFragment
import app.ui.RecoveryFragment

class MainPagerAdapter(
    val hasRecoveryTab: Boolean,
    fm: FragmentManager,
    val context: Context
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // With the recovery tab, any position above 1 gives null and the `!!` throws; getCount
        // keeps the pager at 0 and 1. Without the tab, every position gets a MainFragment.
        val fragment: Fragment? = if (hasRecoveryTab) {
            when (position) {
                0 -> MainFragment()
                1 -> RecoveryFragment()
                else -> {
                    null
                }
            }
        } else
            MainFragment()
        return fragment!!
    }

    /**
     * Keyed by page position. An entry is overwritten when its page is instantiated again, and
     * nothing here removes entries.
     */
    private val created = HashMap<Int, Fragment>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base adapter may return a fragment the FragmentManager already holds instead of
        // calling getItem. The map is therefore filled here, so it holds the fragment really on
        // screen.
        val fragment = super.instantiateItem(container, position) as Fragment
        created[position] = fragment
        return fragment
    }

    /** The page's fragment once the pager has created it. */
    fun getFragment(position: Int): Fragment? = created[position]

    override fun getCount(): Int {
        // Two pages with the recovery tab and one without; this count bounds the positions passed
        // to getItem.
        return if (hasRecoveryTab) 2 else 1
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Titles go by position only, so position 1 is titled recovery whatever hasRecoveryTab is.
        return when (position) {
            0 -> context.getString(R.string.status)
            1 -> context.getString(R.string.recovery)
            else -> {
                null
            }
        }
    }
}
